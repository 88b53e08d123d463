// Stand-in for the GroMore mediation's slot values handed to its GDT adapter
// (com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet), which no registry here serves:
// the GDT placement to load and whether the slot is bid on by the server.
package com.bytedance.msdk.adapter.gdt.base.config;

public final class MediationAdSlotValueSet {
    private final String adnSlotId;
    private final boolean serverBidding;

    public MediationAdSlotValueSet(String adnSlotId, boolean serverBidding) {
        this.adnSlotId = adnSlotId;
        this.serverBidding = serverBidding;
    }

    public String getAdnSlotId() {
        return adnSlotId;
    }

    public boolean isServerBidding() {
        return serverBidding;
    }
}
