/*
 * On the give-up click, dismisses the dialog first, then sends the lp_app_dialog_click_giveup
 * event with its OooOO0O value before auto-tracking. No download is started or cancelled here.
 */
package app.download.ui;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ss.android.downloadlib.addownload.compliance.OooO00o_2;

import app.ads.DownloadHelper;

public final class DialogGiveUpClickListener implements View.OnClickListener {

    public final OooO00o_2 dialog;

    public DialogGiveUpClickListener(OooO00o_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        dialog.dismiss();
        DownloadHelper.sendDialogClick("lp_app_dialog_click_giveup", dialog.OooOO0O);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
