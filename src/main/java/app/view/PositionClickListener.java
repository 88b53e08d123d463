/*
 * Ties a fixed position to a click listener. Each click calls the callback with that position and
 * the clicked view, and then reports the click to SensorsData's auto-track helper.
 */
package app.view;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class PositionClickListener implements View.OnClickListener {

    public final ClickCallback callback;
    public final int position;

    public PositionClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        this.callback._internalCallbackOnClick(this.position, view);
        // Runs after the callback, so a click is not tracked when the callback throws.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int position, View view);
    }

}
