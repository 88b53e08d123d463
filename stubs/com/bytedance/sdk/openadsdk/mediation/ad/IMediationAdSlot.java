// Stand-in for the Pangle mediation ad request extras (com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot),
// which no registry here serves.
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.Map;

public interface IMediationAdSlot {
    boolean isSplashShakeButton();

    boolean isSplashPreLoad();

    String getWxAppId();

    Map<String, Object> getExtraObject();

    float getVolume();

    boolean isUseSurfaceView();

    boolean isBidNotify();

    boolean isMuted();

    int getRewardAmount();

    String getRewardName();

    String getScenarioId();

    boolean isAllowShowCloseBtn();

    float getShakeViewWidth();

    float getShakeViewHeight();

    IMediationNativeToBannerListener getMediationNativeToBannerListener();

    IMediationSplashRequestInfo getMediationSplashRequestInfo();
}
