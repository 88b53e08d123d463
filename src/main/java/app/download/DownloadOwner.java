/*
 * Handles the step after a download starts: once the size is known, it fixes the record's total
 * and adds a LowSpaceInstallTask to the downloader's callbacks. OwnerCallback bundles the owner
 * with the ad id, request record and task that this step needs. DownloadHandler.begin builds both
 * for each new download.
 */
package app.download;

import com.ss.android.socialbase.downloader.b.b;
import com.ss.android.socialbase.downloader.l.qp;

import java.util.concurrent.atomic.AtomicBoolean;

import app.download.api.DownloadTask;
import app.download.model.AdDownloadInfo;
import app.download.runtime.LowSpaceInstallTask;
import appmarket.AppUtils;

import org.json.JSONObject;

/**
 * Goes on with a started download once the server has told its size (see ContentLengthListener).
 */
public final class DownloadOwner {
    /**
     * Set by the first header callback, so the size is taken once.
     */
    public final AtomicBoolean headerHandled = new AtomicBoolean(false);

    /**
     * Takes a known size (bytes above 0) as the download's total before its first byte arrives, so
     * the first progress already shows a true percent. With the size and the free space known, an
     * install callback goes to the downloader: at install time it reports too little space to
     * install (less than twice the apk, measured before the download).
     */
    public void onContentLength(long taskId, long bytes, qp info, DownloadTask task, JSONObject options) {
        // A size of zero or less, or a null record, changes nothing and registers no task.
        if (bytes > 0 && info != null) {
            info.totalBytes = bytes;
            // Example: a 50 MB download passes 50 MB and 100 MB as the two size arguments, beside
            // the free space read now, before the first byte arrives.
            b.b().callbacks.add(new LowSpaceInstallTask(new AdDownloadInfo(task, null, null, info.l()),
                    AppUtils.getAvailableSpace(), bytes, 2.0 * bytes, info));
        }
    }

    /**
     * The owner and the download that the header callback is for.
     */
    public static final class OwnerCallback implements DownloadHandler.ProgressCallback {
        public final DownloadOwner owner;
        /**
         * DownloadHandler.begin passes its adId here.
         */
        public final long taskId;
        public final qp info;
        public final DownloadTask task;
        /**
         * DownloadHandler.begin passes null here.
         */
        public final JSONObject options;

        public OwnerCallback(DownloadOwner owner, long taskId, qp info, DownloadTask task, JSONObject options) {
            this.owner = owner;
            this.taskId = taskId;
            this.info = info;
            this.task = task;
            this.options = options;
        }
    }
}
