/*
 * No-argument action that clears drama history through the DJX service and passes the activity's
 * history view model to the completion callback.
 */
package com.rallevik.playsbyfancheng.ui.activity

import callback.ClearHistoryCallback
import com.bytedance.sdk.djx.DJXSdk
import com.rallevik.playsbyfancheng.viewmodel.HistoryViewModel

class ClearHistoryAction(
    private val activity: HistoryActivity
) : () -> Unit {
    override fun invoke() {
        // Throws ClassCastException if the activity's view model is not a HistoryViewModel.
        val vm = activity.getViewModel() as HistoryViewModel
        DJXSdk.service().clearDramaHistory(ClearHistoryCallback(vm))
    }
}
