/*
 * Handles the result of the good-comment ad flow. On success it sets the cached ad option status
 * to auditing and saves a flag in shared preferences. In every case it then dismisses the dialog,
 * if there is one.
 */
package com.welsalia.common.module.main

import android.app.Dialog

import com.welsalia.common.databinding.AhzyDialogGoodCommentBinding
import com.welsalia.common.util.AdOptionStore
import com.rainy.dialog.CommonBindDialog

import utils.SpUtil

class GoodCommentResultCallback(
    private val bindDialog: CommonBindDialog<AhzyDialogGoodCommentBinding>,
    private val dialog: Dialog?
) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, adRes: String) {
        if (success) {
            // After a successful good comment the user is treated as an auditor
            AdOptionStore.adOptionInfo?.appStatus = "AUDITING"
            // With no context, the preference write is skipped. The in-memory status change above
            // still applies.
            bindDialog.context?.let {
                SpUtil.put(
                    it,
                    "sp_user_is_auditor_after_good_comment",
                    true
                )
            }
        }
        dialog?.dismiss()
    }
}
