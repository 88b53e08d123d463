// Stand-in for the GDT (Tencent) ad SDK's splash ad (com.qq.e.ads.splash.SplashAD), which no registry
// here serves: it loads at once and shows the placeholder creative (a solid view with 广告) in the
// container it is given. attachedAtShow tells whether that container was in a window when shown.
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.qq.e.ads.LiteAbstractAD;

import topon.PlaceholderAd;

public class SplashAD extends LiteAbstractAD {

    private final String posId;

    public boolean attachedAtShow;

    /**
     * Ignores the context, which the SDK needs to fetch the ad.
     */
    public SplashAD(Context context, String posId) {
        this.posId = posId;
    }

    public void fetchAdOnly() {
        onLoaded();
    }

    public void fetchFullScreenAdOnly() {
        onLoaded();
    }

    public void showAd(ViewGroup container) {
        show("showAd", container);
    }

    public void showFullScreenAd(ViewGroup container) {
        show("showFullScreenAd", container);
    }

    private void show(String call, ViewGroup container) {
        notices.add(call);
        attachedAtShow = container.getParent() != null;
        container.addView(PlaceholderAd.createView(container.getContext(), posId));
    }

    /** The placeholder has no zoomed-out picture. */
    public Bitmap getZoomOutBitmap() {
        return null;
    }
}
