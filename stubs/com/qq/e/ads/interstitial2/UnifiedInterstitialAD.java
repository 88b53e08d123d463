// Stand-in for the GDT (Tencent) ad SDK's interstitial (com.qq.e.ads.interstitial2.UnifiedInterstitialAD),
// which no registry here serves: it loads at once.
package com.qq.e.ads.interstitial2;

import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;

public class UnifiedInterstitialAD extends LiteAbstractAD {

    public UnifiedInterstitialAD(Context context, String posId) {
    }

    public void loadAD() {
        onLoaded();
    }

    public void destroy() {
        onDestroyed();
    }
}
