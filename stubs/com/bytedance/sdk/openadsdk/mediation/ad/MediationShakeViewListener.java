// Stand-in for the Pangle mediation shake view listener
// (com.bytedance.sdk.openadsdk.mediation.ad.MediationShakeViewListener), which no registry here serves.
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface MediationShakeViewListener {
    void onDismissed();
}
