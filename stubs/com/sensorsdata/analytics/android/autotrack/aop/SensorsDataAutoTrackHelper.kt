// Stand-in for the Sensors Analytics auto-track SDK (com.sensorsdata.analytics), which no registry
// here serves. Its plugin injects these calls into click handlers; here a click is only logged.
package com.sensorsdata.analytics.android.autotrack.aop

import android.util.Log
import android.view.View

object SensorsDataAutoTrackHelper {

    /**
     * Only writes a debug log line, unlike the SDK, which records an app-click event for the view.
     */
    @JvmStatic
    fun trackViewOnClick(view: View?) {
        Log.d("SensorsData", "click ${view?.javaClass?.simpleName} id=${view?.id}")
    }
}
