/*
 * On error it shows a fixed message for the ad's task through the shared task listener, reports
 * status 1 for the ad with no info, then passes the reason on. Cancel goes straight to the
 * delegate.
 */
package app.download;

import android.content.Context;

import app.download.notify.DownloadCallback;
import app.config.Notifier;
import app.download.event.DownloadEventReporter;

/**
 * Decorator on {@link DownloadCallback} that shows a "storage denied" user
 * prompt and reports the failure before delegating the error.
 */
public final class StorageDeniedCallback implements DownloadCallback {

    public final DownloadTask task;

    public final DownloadCallback delegate;

    public StorageDeniedCallback(DownloadTask task, DownloadConfig.Callback delegate) {
        this.task = task;
        this.delegate = delegate;
    }

    @Override
    public final void onError(String reason) {
        Notifier listener = AppGlobals.getTaskListener();
        Context ctx = AppGlobals.getContext();
        // task.adInfo must already be set by setAdId, or this throws a NullPointerException before
        // anything is reported.
        listener.showMessage(1, ctx, task.adInfo.task,
                "\u60a8\u5df2\u7981\u6b62\u4f7f\u7528\u5b58\u50a8\u6743\u9650\uff0c\u8bf7\u6388\u6743\u540e\u518d\u4e0b\u8f7d", null, 1);
        DownloadEventReporter.reportStatus(task.adId, 1, null);
        // The delegate runs last, so it sees the error only after the message and the report.
        delegate.onError(reason);
    }

    @Override
    public final void onCancel() {
        delegate.onCancel();
    }
}
