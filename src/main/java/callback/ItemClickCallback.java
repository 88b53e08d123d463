/*
 * A one-method interface; onItemClick receives the item's DownloadTask, DownloadInfo and
 * DownloadStatus together.
 */
package callback;

import app.download.api.DownloadInfo;
import app.download.api.DownloadStatus;
import app.download.api.DownloadTask;

/**
 * Told when an ad's download item is clicked, with the ad's task, info and status.
 */
public interface ItemClickCallback {
    void onItemClick(DownloadTask task, DownloadInfo info, DownloadStatus status);
}
