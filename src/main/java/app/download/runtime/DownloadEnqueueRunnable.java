/*
 * Carries everything a landing-page download needs, so the binding can run later, on the worker or
 * inline. run first updates the dispatcher's task for the url and id in mode 2, then runs a
 * CacheRunnable for the same url on the same thread.
 */
package app.download.runtime;

import app.download.api.DownloadInfo;
import app.download.api.DownloadStatus;
import app.download.host.DialogInfo;

/**
 * Binds a landing-page download's info, status and dialog settings to its download (mode 2) and
 * gives the go-ahead to it, as a confirmed dialog would.
 */
public final class DownloadEnqueueRunnable implements Runnable {
    public final DownloadManager manager;
    public final String url;
    public final long id;
    public final DownloadInfo info;
    public final DownloadStatus status;
    public final DialogInfo dialogInfo;

    public DownloadEnqueueRunnable(DownloadManager manager, String url, long id, DownloadInfo info, DownloadStatus status, DialogInfo dialogInfo) {
        this.manager = manager;
        this.url = url;
        this.id = id;
        this.info = info;
        this.status = status;
        this.dialogInfo = dialogInfo;
    }

    @Override
    public void run() {
        // The task is bound first, so the CacheRunnable that follows runs with this info, status
        // and dialog already in place for the url.
        manager.dispatcher.updateTask(url, id, 2, info, status, null, dialogInfo);
        new CacheRunnable(manager, url, false).run();
    }
}
