package app.download.service;

import android.content.Context;

import app.download.api.DownloadInfo;
import app.download.api.DownloadListener;
import app.download.api.DownloadStatus;
import app.download.api.DownloadTask;
import app.download.host.DialogInfo;

/**
 * The download service that DownloadManager hands out.
 */
public interface DownloadService {
    /** Goes on with the download of the ad with this id. */
    void resumeDownload(long adId);

    /**
     * Starts a landing-page download of the ad's app, asking the user first unless skipDialog
     * (see LandingDownloadHandler); returns the dialog shown, or null.
     */
    Object startLandingDownload(Context context, String url, boolean skipDialog, DownloadTask task, DownloadInfo info, DownloadStatus status, DownloadListener listener, int listenerId, DialogInfo dialogInfo);
}
