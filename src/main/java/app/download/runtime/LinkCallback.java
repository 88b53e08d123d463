/*
 * Serves the download service's two calls. resumeDownload looks an ad up in the model store and
 * hands the resume to the handler that the task manager keeps for the ad's url.
 * startLandingDownload passes everything to a new LandingDownloadHandler and returns what it
 * yields. Two static helpers give the empty info and status used when a caller passes none.
 */
package app.download.runtime;

import android.content.Context;

import app.download.DownloadHandler;
import app.download.api.DownloadInfo;
import app.download.api.DownloadListener;
import app.download.api.DownloadStatus;
import app.download.api.DownloadTask;
import app.download.api.EmptyDownloadInfo;
import app.download.api.EmptyDownloadStatus;
import app.download.host.DialogInfo;
import app.download.model.AdDownloadInfo;
import app.download.model.DownloadModelStore;
import app.download.service.DownloadService;

/**
 * The download service: it reaches an ad's running download through the task registry.
 */
public final class LinkCallback implements DownloadService {
    /**
     * Public and volatile so any thread sees the instance once it is assigned; nothing in this
     * class assigns it.
     */
    public static volatile LinkCallback instance;

    /**
     * Read from DownloadManager.instance when this object is built, so it keeps whatever instance
     * existed then.
     */
    public final DownloadManager downloadManager = DownloadManager.instance;

    /**
     * Finds the ad's task (stored, or the one its model holds) and has its handler go on with the
     * download. Nothing happens for an unknown id or a task without a handler.
     */
    @Override
    public void resumeDownload(long adId) {
        DownloadModelStore store = DownloadModelStore.InstanceHolder.instance;
        DownloadTask task = store.getTask(adId);
        AdDownloadInfo model = store.getModel(adId);
        // A model may hold its task when the store has no task entry for the id, so the model is
        // the fallback.
        if (task == null && model != null) {
            task = model.getTask();
        }
        if (task == null) {
            return;
        }
        // Handlers are found by download url, so two ads with the same url reach the same handler,
        // which then picks the ad's own task by id.
        DownloadHandler handler = DownloadTaskManager.getInstance().findTaskByUrl(task.getDownloadUrl());
        if (handler != null) {
            handler.getTask(adId).startDownload(true, true);
        }
    }

    @Override
    public Object startLandingDownload(Context context, String url, boolean skipDialog, DownloadTask task, DownloadInfo info, DownloadStatus status, DownloadListener listener, int listenerId, DialogInfo dialogInfo) {
        // A new handler is made for each call, so no handler state carries over from one landing
        // download to the next.
        return new LandingDownloadHandler(this, context, url, skipDialog, task, info, status, listener, listenerId, dialogInfo).execute();
    }

    /** The info used when the caller gives none. */
    public static DownloadInfo defaultDownloadInfo() {
        // Returns a new empty object on each call, so callers never share one instance.
        return new EmptyDownloadInfo();
    }

    /** The status used when the caller gives none; it is the same whether or not visible is asked. */
    public static DownloadStatus defaultDownloadStatus(boolean visible) {
        return new EmptyDownloadStatus();
    }
}
