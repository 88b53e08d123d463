// Stand-in for the Pangle mediation's ecpm record of a shown ad
// (com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo), which no registry here serves.
package com.bytedance.sdk.openadsdk.mediation.manager;

public final class MediationAdEcpmInfo {
    private final String slotId;
    private final String ecpm;

    public MediationAdEcpmInfo(String slotId, String ecpm) {
        this.slotId = slotId;
        this.ecpm = ecpm;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getEcpm() {
        return ecpm;
    }
}
