// Stand-in for the Pangle mediation native ad token callback
// (com.bytedance.sdk.openadsdk.mediation.IMediationNativeAdTokenCallback), which no registry here serves.
package com.bytedance.sdk.openadsdk.mediation;

public interface IMediationNativeAdTokenCallback {
    void onAdTokenLoaded(String token, com.bytedance.sdk.openadsdk.mediation.iz.b.b.qp info);

    void onAdTokenLoadedFail(int code, String msg);
}
