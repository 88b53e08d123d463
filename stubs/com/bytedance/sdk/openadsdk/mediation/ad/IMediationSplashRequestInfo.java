// Stand-in for the Pangle mediation splash request info
// (com.bytedance.sdk.openadsdk.mediation.ad.IMediationSplashRequestInfo), which no registry here serves.
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface IMediationSplashRequestInfo {
    String getAdnName();

    String getAdnSlotId();

    String getAppId();

    String getAppkey();
}
