/*
 * Handles the three outcomes of the landing download confirmation dialog for one task, using the
 * task, info and status it was built with. Confirm enqueues the download through the
 * LinkCallback's DownloadManager and reports landing_download_dialog_confirm. A negative click and
 * a cancel both report landing_download_dialog_cancel.
 */
package app.download.runtime;

import android.content.DialogInterface;

import app.download.api.DownloadInfo;
import app.download.api.DownloadStatus;
import app.download.api.DownloadTask;
import app.download.dialog.DialogModel;
import app.download.event.DownloadEventReporter;

public final class LandingDialogClickListener implements DialogModel.ActionListener {
    public final LinkCallback linkCallback;
    public final DownloadTask downloadTask;
    public final DownloadInfo downloadInfo;
    public final DownloadStatus downloadStatus;

    public LandingDialogClickListener(LinkCallback linkCallback, DownloadTask downloadTask, DownloadInfo downloadInfo, DownloadStatus downloadStatus) {
        this.linkCallback = linkCallback;
        this.downloadTask = downloadTask;
        this.downloadInfo = downloadInfo;
        this.downloadStatus = downloadStatus;
    }

    @Override
    public void onPositiveClick(DialogInterface dialog) {
        DownloadManager manager = this.linkCallback.downloadManager;
        // The task is enqueued before the confirm event is reported and before the dialog is
        // dismissed.
        manager.enqueueTask(this.downloadTask.getDownloadUrl(), this.downloadTask.getId(), 2, this.downloadInfo, this.downloadStatus);
        DownloadEventReporter.reportLanding("landing_download_dialog_confirm", this.downloadTask, this.downloadInfo, this.downloadStatus);
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(DialogInterface dialog) {
        DownloadEventReporter.reportLanding("landing_download_dialog_cancel", this.downloadTask, this.downloadInfo, this.downloadStatus);
        dialog.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Reports the same cancel event as a negative click but does not call dismiss.
        DownloadEventReporter.reportLanding("landing_download_dialog_cancel", this.downloadTask, this.downloadInfo, this.downloadStatus);
    }
}
