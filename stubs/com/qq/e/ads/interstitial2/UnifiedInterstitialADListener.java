// Stand-in for the GDT (Tencent) ad SDK's interstitial listener
// (com.qq.e.ads.interstitial2.UnifiedInterstitialADListener), which no registry here serves: the
// call that the loader takes.
package com.qq.e.ads.interstitial2;

public interface UnifiedInterstitialADListener {

    /** The ad has loaded and has its price. */
    void onADReceive();
}
