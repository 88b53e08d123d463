/*
 * Acts on a yes/no result. On true it schedules the dialog timeout and sends
 * lp_app_dialog_try_show with a snapshot for endTime; on false it cancels the timeout for endTime.
 * It always returns null.
 */
package app.download.ui;

import app.download.model.DownloadModelStore;

import appmarket.AppMarketDialog.ResultHandler;

import app.download.event.DownloadEventReporter;

public final class DownloadTimeoutCallback implements ResultHandler {

    public final long startTime;
    public final long endTime;
    public final DialogManager dialogManager = DialogManager.InstanceHolder.instance;

    public DownloadTimeoutCallback(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final Object handle(Object result) {
        // The result must be a non-null Boolean; anything else throws on the cast or on unboxing.
        boolean allowed = (Boolean) result;
        DialogManager manager = this.dialogManager;
        long endTime = this.endTime;
        if (allowed) {
            long startTime = this.startTime;
            // A non-positive startTime falls back to endTime. With startTime 0 and endTime 42,
            // scheduleTimeout gets 42; with startTime 7, it gets 7.
            long timeout = startTime <= 0L ? endTime : startTime;
            // The discarded getClass call acts as a null check on the manager; the timeout methods
            // themselves are static.
            manager.getClass();
            DialogManager.scheduleTimeout(timeout);
            DownloadEventReporter.sendEvent(null,
                    "lp_app_dialog_try_show", null, DownloadModelStore.InstanceHolder.instance.buildSnapshot(endTime));
        } else {
            manager.getClass();
            DialogManager.cancelTimeout(endTime);
        }
        return null;
    }

}
