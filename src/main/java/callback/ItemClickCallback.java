package callback;

import app.download.api.DownloadInfo;
import app.download.api.DownloadStatus;
import app.download.api.DownloadTask;

/**
 * A click on a download item.
 */
public interface ItemClickCallback {
    void onItemClick(DownloadTask task, DownloadInfo info, DownloadStatus status);
}
