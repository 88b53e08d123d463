/*
 * On click, sends the lp_app_privacy_click_close dialog event with the activity's OooO0Oo value,
 * finishes that AppPrivacyPolicyActivity, and then reports the click to the auto-tracker. It
 * mirrors the detail page's close listener.
 */
package app.download.ui;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ss.android.downloadlib.addownload.compliance.AppPrivacyPolicyActivity;

import app.ads.DownloadHelper;

public final class AppPrivacyCloseClickListener implements View.OnClickListener {

    /**
     * The activity to close; its OooO0Oo value is read at click time, not when the listener is
     * built.
     */
    public final AppPrivacyPolicyActivity activity;

    public AppPrivacyCloseClickListener(AppPrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        DownloadHelper.sendDialogClick("lp_app_privacy_click_close", activity.OooO0Oo);
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
