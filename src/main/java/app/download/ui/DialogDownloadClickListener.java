/*
 * Starts the download from the dialog. After the lp_app_dialog_click_download event, it builds a
 * snapshot for the dialog's OooOO0O id and looks up the task handler by the snapshot's URL. It
 * starts that handler, or reports compliance error 11 and logs when none matches. The dialog is
 * dismissed in both cases.
 */
package app.download.ui;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ss.android.downloadlib.addownload.compliance.OooO00o_2;

import app.ads.DownloadHelper;
import app.download.DownloadHandler;
import app.download.model.DownloadSnapshot;
import app.download.model.DownloadModelStore;
import app.download.runtime.DownloadTaskManager;

import app.download.log.AdLogger;

public final class DialogDownloadClickListener implements View.OnClickListener {

    public final OooO00o_2 dialog;

    public DialogDownloadClickListener(OooO00o_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        DownloadHelper.sendDialogClick("lp_app_dialog_click_download", dialog.OooOO0O);
        long appId = dialog.OooOO0O;
        DownloadSnapshot adInfo = DownloadModelStore.InstanceHolder.instance.buildSnapshot(appId);
        // findTaskByUrl returns null when no task matches this URL, which leads to the error
        // branch.
        DownloadHandler handler = DownloadTaskManager.getInstance().findTaskByUrl(adInfo.info.getUrl());
        if (handler != null) {
            handler.startDownload(true, true);
        } else {
            // Error 11 is reported against appId, the same OooOO0O value the click event used.
            DownloadHelper.reportComplianceErrorById(11, appId);
            AdLogger.report(false, "startDownload handler null");
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
