// Stand-in for the Pangle mediation native-to-banner listener
// (com.bytedance.sdk.openadsdk.mediation.ad.IMediationNativeToBannerListener), which no registry here serves.
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

public interface IMediationNativeToBannerListener {
    View getMediationBannerViewFromNativeAd(IMediationNativeAdInfo info);
}
