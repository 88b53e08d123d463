// Stand-in for the Pangle mediation draw ad token callback
// (com.bytedance.sdk.openadsdk.mediation.IMediationDrawAdTokenCallback), which no registry here serves.
package com.bytedance.sdk.openadsdk.mediation;

public interface IMediationDrawAdTokenCallback {
    void onAdTokenLoaded(String token, com.bytedance.sdk.openadsdk.mediation.iz.b.b.b info);

    void onAdTokenLoadedFail(int code, String msg);
}
