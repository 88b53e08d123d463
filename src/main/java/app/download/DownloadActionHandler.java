/*
 * Turns a yes/no result for a download action into completion notices. It first sets a native
 * task's state to 3, then, by action code, reports the outcome to PendingTaskRegistry. On failure
 * it runs the handler's fallback or the runnable saved for that id. Action codes other than 4, 5
 * and 7 only change the state.
 */
package app.download;

import app.download.api.DownloadTask;
import app.download.event.DownloadEventReporter;
import app.download.runtime.DownloadTaskManager;
import app.download.task.NativeDownloadTask;

import deeplink.ResultCallback;

public final class DownloadActionHandler implements ResultCallback {
    public final PendingTaskRegistry task;
    public final DownloadHandler handler;
    public final int action;
    public final DownloadTask downloadInfo;

    public DownloadActionHandler(PendingTaskRegistry task, DownloadHandler handler, int action, DownloadTask downloadInfo) {
        this.task = task;
        this.handler = handler;
        this.action = action;
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onResult(boolean success) {
        if (downloadInfo instanceof NativeDownloadTask) {
            NativeDownloadTask nativeInfo = (NativeDownloadTask) downloadInfo;
            nativeInfo.state = 3;
        }
        long downloadId = downloadInfo.getId();
        // Actions 4 and 5 differ only in the last argument to notifyCompletion (2 versus 1) and in
        // which fallback runs on failure.
        switch (action) {
            case 4:
                if (!success) {
                    PendingTaskRegistry.notifyCompletion(downloadId, false, 2);
                    handler.fallbackForAction4(false);
                } else {
                    PendingTaskRegistry.notifyCompletion(downloadId, true, 2);
                }
                break;
            case 5:
                if (!success) {
                    PendingTaskRegistry.notifyCompletion(downloadId, false, 1);
                    handler.fallbackForAction5(false);
                } else {
                    PendingTaskRegistry.notifyCompletion(downloadId, true, 1);
                }
                break;
            case 7:
                // The saved runnable is removed whatever the result, so this path runs it at most
                // once: it is dropped on success and posted to the main handler on failure, if one
                // was registered.
                Runnable remove = task.pendingTasks.remove(downloadId);
                if (success) {
                    DownloadEventReporter.reportEvent(downloadId, 1);
                    PendingTaskRegistry.notifyCompletion(downloadId, true, 1);
                } else {
                    if (remove != null) {
                        DownloadTaskManager.getInstance().mainHandler.post(remove);
                    }
                    PendingTaskRegistry.notifyCompletion(downloadId, false, 1);
                }
                break;
        }
    }
}
