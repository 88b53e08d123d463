// Stand-in for the GDT (Tencent) ad SDK's reward video (com.qq.e.ads.rewardvideo.RewardVideoAD), which
// no registry here serves: it loads at once and shows the placeholder creative full screen.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;

import kotlin.Unit;
import topon.PlaceholderAd;

public class RewardVideoAD extends LiteAbstractAD {

    private final String posId;

    /**
     * Ignores the context, which the SDK keeps for loading and showing the ad.
     */
    public RewardVideoAD(Context context, String posId) {
        this.posId = posId;
    }

    public void loadAD() {
        onLoaded();
    }

    public void showAD(Activity activity) {
        notices.add("showAD");
        PlaceholderAd.showFullScreen(activity, posId, "关闭", () -> Unit.INSTANCE, () -> Unit.INSTANCE);
    }
}
