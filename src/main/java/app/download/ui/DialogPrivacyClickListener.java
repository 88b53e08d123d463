/*
 * Opens the privacy policy page from the download dialog in the same steps as the detail button.
 * The dialog's activity goes into DialogManager.activityRef, AppPrivacyPolicyActivity starts with
 * OooOO0 as app_info_id, and lp_app_dialog_click_privacy is sent with OooOO0O.
 */
package app.download.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ss.android.downloadlib.addownload.compliance.AppPrivacyPolicyActivity;
import com.ss.android.downloadlib.addownload.compliance.OooO00o_2;

import java.lang.ref.SoftReference;

import app.ads.DownloadHelper;

public final class DialogPrivacyClickListener implements View.OnClickListener {

    public final OooO00o_2 dialog;

    public DialogPrivacyClickListener(OooO00o_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        DialogManager manager = DialogManager.InstanceHolder.instance;
        Activity activity = dialog.OooO;
        // This replaces whatever activity the detail or privacy button stored before. The detail
        // page's download click reads it back and clears it.
        manager.activityRef = new SoftReference<>(activity);
        Intent intent = new Intent(activity, AppPrivacyPolicyActivity.class);
        intent.putExtra("app_info_id", dialog.OooOO0);
        activity.startActivity(intent);
        DownloadHelper.sendDialogClick("lp_app_dialog_click_privacy", dialog.OooOO0O);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
