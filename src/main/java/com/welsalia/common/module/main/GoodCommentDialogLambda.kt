/*
 * Fetches an ad resource and shows it on the main activity. The outcome goes to a
 * GoodCommentResultCallback, which also closes the given dialog.
 */
package com.welsalia.common.module.main

import android.app.Dialog

import com.welsalia.common.AdSlotHelper
import com.welsalia.common.databinding.AhzyDialogGoodCommentBinding
import com.rainy.dialog.CommonBindDialog

class GoodCommentDialogLambda(
    private val activity: AhzyMainActivity<*, *>,
    private val bindDialog: CommonBindDialog<AhzyDialogGoodCommentBinding>,
    private val dialog: Dialog?
) {
    /**
     * This is a suspend function, so it must be called from a coroutine. The result arrives later
     * through the callback, not as a return value.
     */
    suspend operator fun invoke() {
        val adRes = AdSlotHelper.getAdRes()
        AdSlotHelper.showAd(activity, activity, adRes, 5, GoodCommentResultCallback(bindDialog, dialog))
    }
}
