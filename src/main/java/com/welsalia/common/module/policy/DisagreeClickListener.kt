/*
 * Handles the privacy dialog's disagree tap: logs it, dismisses the dialog if one is given, then
 * runs the supplied callback or, if there is none, finishes the activity.
 */
package com.welsalia.common.module.policy

import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.welsalia.common.common.onClick
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class DisagreeClickListener(
    val dialog: Dialog?, val onDisagree: (() -> Unit)?, val activity: FragmentActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        v.onClick("不同意隐私政策")
        dialog?.dismiss()
        if (null != onDisagree) {
            onDisagree.invoke()
        } else {
            activity.finish()
        }
        // Tracking runs after the callback or finish().
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
