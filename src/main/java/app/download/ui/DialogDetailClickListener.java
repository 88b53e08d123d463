/*
 * Opens the app detail page from the download dialog. It saves the dialog's activity in the shared
 * DialogManager, starts AppDetailInfoActivity with OooOO0 as app_info_id, and sends
 * lp_app_dialog_click_detail with OooOO0O.
 */
package app.download.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity;
import com.ss.android.downloadlib.addownload.compliance.OooO00o_2;

import java.lang.ref.SoftReference;

import app.ads.DownloadHelper;

public final class DialogDetailClickListener implements View.OnClickListener {

    public final OooO00o_2 dialog;

    public DialogDetailClickListener(OooO00o_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        DialogManager manager = DialogManager.InstanceHolder.instance;
        Activity activity = dialog.OooO;
        // A SoftReference lets the collector drop the activity, so get() may later return null,
        // which the detail page's download click checks. It also replaces any activity stored
        // before.
        manager.activityRef = new SoftReference<>(activity);
        Intent intent = new Intent(activity, AppDetailInfoActivity.class);
        intent.putExtra("app_info_id", dialog.OooOO0);
        activity.startActivity(intent);
        DownloadHelper.sendDialogClick("lp_app_dialog_click_detail", dialog.OooOO0O);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
