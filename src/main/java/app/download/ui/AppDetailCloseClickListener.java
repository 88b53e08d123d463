/*
 * On click, sends the lp_app_detail_click_close dialog event with the activity's OooO0o_4 value,
 * finishes that AppDetailInfoActivity, and then hands the view to the click auto-tracker.
 */
package app.download.ui;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity;

import app.ads.DownloadHelper;

public final class AppDetailCloseClickListener implements View.OnClickListener {
    public final AppDetailInfoActivity activity;

    public AppDetailCloseClickListener(AppDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        DownloadHelper.sendDialogClick("lp_app_detail_click_close", activity.OooO0o_4);
        activity.finish();
        // Click tracking runs after the handler's own work, in the same order as the other
        // listeners in this package.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
