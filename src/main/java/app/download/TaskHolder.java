package app.download;

/**
 * Holder attached to {@link DownloadTask#holder}; carries the owning
 * {@link DownloadTask}.
 */
public final class TaskHolder {
    public final DownloadTask task;

    /**
     * Created lazily by DownloadTask.handleStatus on the first -1 or -4 status.
     */
    public TaskHolder(DownloadTask task) {
        this.task = task;
    }
}
