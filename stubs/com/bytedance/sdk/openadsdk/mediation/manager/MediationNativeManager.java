// Stand-in for the Pangle mediation's native-ad manager
// (com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager), which no registry here serves.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationNativeManager {
    boolean isExpress();

    MediationAdEcpmInfo getShowEcpm();
}
