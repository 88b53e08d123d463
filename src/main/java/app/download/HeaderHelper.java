/*
 * One static step that copies a task's download URL and headers onto a downloader record.
 */
package app.download;

import android.text.TextUtils;

import com.ss.android.socialbase.downloader.l.qp;

import app.download.api.DownloadTask;

/**
 * Brings a download's request up to date with its task before the download goes on.
 */
public final class HeaderHelper {

    /**
     * Copies the task's URL (when it has one) and request headers onto the info. Either null
     * changes nothing.
     */
    public static void update(DownloadTask task, qp info) {
        if (task == null || info == null) {
            return;
        }
        if (!TextUtils.isEmpty(task.getDownloadUrl())) {
            info.url = task.getDownloadUrl();
        }
        // Headers are always copied, unlike the URL, so the record's headers are replaced by
        // whatever getHeaders returns.
        info.headers = task.getHeaders();
    }
}
