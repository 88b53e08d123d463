// Stand-in for the ad SDK's download-button handling (in com.ss.android.downloadlib), which no
// registry here serves. When an ad's download button is clicked, the SDK starts the ad's download
// through the app's download layer (app.download.runtime.DownloadManager): its service binds the
// ad's task, asks the user to confirm a new download and then binds the ad's info and status to it
// (see LandingDownloadHandler). Then it tells the ad's item-click callback.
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
        DownloadManager.getInstance(context).getService()
                .startLandingDownload(context, task.getDownloadUrl(), false, task, info, status, listener, listenerId, null);
        if (callback != null) {
            callback.onItemClick(task, info, status);
        }
    }
}
