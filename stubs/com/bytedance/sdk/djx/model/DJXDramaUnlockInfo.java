// Stand-in for the short-drama SDK's unlock answer (com.bytedance.sdk.djx.model.DJXDramaUnlockInfo),
// which no registry here serves: what the app confirms in an unlock flow.
package com.bytedance.sdk.djx.model;

import java.util.Map;

public class DJXDramaUnlockInfo {
    public final long dramaId;
    /** The episode (from 1) to unlock. */
    public final int index;
    public final DJXDramaUnlockMethod method;
    /** True ends the flow without unlocking. */
    public final boolean cancelUnlock;
    public final Map<String, Object> extra;
    /** True unlocks at once, without the app's reward ad. */
    public final boolean free;
    public final DJXUnlockModeType modeType;

    public DJXDramaUnlockInfo(long dramaId, int index, DJXDramaUnlockMethod method, boolean cancelUnlock,
                              Map<String, Object> extra, boolean free, DJXUnlockModeType modeType) {
        this.dramaId = dramaId;
        this.index = index;
        this.method = method;
        this.cancelUnlock = cancelUnlock;
        this.extra = extra;
        this.free = free;
        this.modeType = modeType;
    }
}
