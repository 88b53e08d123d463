/*
 * Links report slots into a chain toward a parent. Recording and forwarding both walk up through
 * each ReportTask parent, and the walk ends at the first parent that is null or is not a
 * ReportTask.
 */
package app.task;

import org.json.JSONObject;

public final class ReportTask implements TaskMarker {

    public final int slot;
    public final JSONObject payload;
    public final TaskMarker parent;

    public ReportTask(int slot, JSONObject payload, TaskMarker parent) {
        this.slot = slot;
        this.payload = payload;
        this.parent = parent;
    }

    /**
     * 记录该槽位的负载哈希与时间，然后通知上级
     */
    public final void recordHash() {
        // The slot indexes the shared Logger arrays, so it must lie within their bounds; slot 2,
        // for example, writes its hash and time at index 2.
        Logger.payloadHashes[slot] = payload.toString().hashCode();
        Logger.reportTimes[slot] = System.currentTimeMillis();
        if (parent instanceof ReportTask) {
            ((ReportTask) parent).recordHash();
        }
    }

    /**
     * Passes n up the parent chain unchanged.
     */
    public final void forwardIndex(int n) {
        if (parent instanceof ReportTask) {
            ((ReportTask) parent).forwardIndex(n);
        }
    }

}
