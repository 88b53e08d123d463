// Stand-in for the ad SDK's download-button handling (in com.ss.android.downloadlib), which no
// registry here serves. When an ad's download button is clicked, the SDK starts the app's download
// layer (app.download.runtime.DownloadManager) for the ad's task, binds the ad's info and status to
// that download, and tells the ad's item-click callback.
package com.ss.android.downloadlib;

import android.content.Context;

import app.download.api.DownloadInfo;
import app.download.api.DownloadListener;
import app.download.api.DownloadStatus;
import app.download.api.DownloadTask;
import app.download.runtime.DownloadManager;
import callback.ItemClickCallback;

public final class AdDownloadClick {
    private AdDownloadClick() {}

    public static void onClick(Context context, int listenerId, DownloadListener listener, DownloadTask task,
                               DownloadInfo info, DownloadStatus status, ItemClickCallback callback) {
        DownloadManager manager = DownloadManager.getInstance(context);
        manager.dispatchDownload(context, listenerId, listener, task);
        manager.enqueueTask(task.getDownloadUrl(), task.getId(), status.iz(), info, status);
        if (callback != null) {
            callback.onItemClick(task, info, status);
        }
    }
}
