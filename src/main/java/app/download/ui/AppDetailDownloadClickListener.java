package app.download.ui;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity;

import app.ads.DownloadHelper;

import util.ActivityHelper;

/**
 * Download button on the app detail screen. It reports the click and hands control back to the
 * activity saved by the dialog.
 */
public final class AppDetailDownloadClickListener implements View.OnClickListener {
    public final AppDetailInfoActivity activity;

    public AppDetailDownloadClickListener(AppDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        DownloadHelper.sendDialogClick("lp_app_detail_click_download", activity.OooO0o_4);
        DialogManager manager = DialogManager.InstanceHolder.instance;
        // Cancels the timeout kept for this id.
        DialogManager.cancelTimeout(activity.OooO0o_4);
        ActivityHelper.markActivity(activity);
        // activityRef is set by the dialog's detail click; without one there is nothing to hand
        // back to. It is cleared here, so each saved activity is used only once.
        Activity savedActivity = manager.activityRef != null ? manager.activityRef.get() : null;
        manager.activityRef = null;
        ActivityHelper.markActivity(savedActivity);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
