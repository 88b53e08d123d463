// Stand-in for the Pangle mediation's splash-ad manager
// (com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager), which no registry here serves.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationSplashManager {
    MediationAdEcpmInfo getShowEcpm();

    void destroy();
}
