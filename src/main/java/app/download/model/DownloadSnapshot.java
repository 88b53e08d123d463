/*
 * Groups what is known about one download id into a plain holder whose public fields are filled by
 * whoever builds it and then read when events are reported.
 */
package app.download.model;

import app.download.api.DownloadInfo;
import app.download.api.DownloadStatus;
import app.download.api.DownloadTask;

/**
 * What the model store holds for one id when the snapshot is built: the task (null when none is
 * registered), its info and its status.
 */
public final class DownloadSnapshot {
    public long downloadId;
    public DownloadTask task;
    public DownloadInfo info;
    public DownloadStatus status;

    /**
     * True when no task is registered for the id, so there is nothing to act on.
     */
    public boolean isEmpty() {
        // Only the task decides emptiness; info and status may still be set when it is null.
        return task == null;
    }
}
