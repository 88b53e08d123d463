/*
 * Callbacks for a download's lifecycle. Progress, pause, failure, finish and install each receive
 * the DownloadModel. onStart takes nothing, and onDownloadStart gets a non-null task and a
 * nullable status.
 */
package app.download.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import downloadmodel.DownloadModel;

public interface DownloadListener {

    void onStart();

    void onDownloadActive(DownloadModel model, int percent);

    void onDownloadFailed(DownloadModel model);

    void onDownloadFinished(DownloadModel model);

    void onDownloadPaused(DownloadModel model, int percent);

    void onDownloadStart(@NonNull DownloadTask task, @Nullable DownloadStatus status);

    void onInstalled(DownloadModel model);

}
