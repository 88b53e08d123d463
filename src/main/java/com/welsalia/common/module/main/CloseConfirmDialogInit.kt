/*
 * Configures a CommonBindDialog as the main activity's close-confirm dialog. It sets the layout,
 * calls isBack and isFull with false, and binds a CloseConfirmAction that holds the same activity.
 */
package com.welsalia.common.module.main

import com.welsalia.common.R
import com.rainy.dialog.CommonBindDialog

class CloseConfirmDialogInit(
    private val activity: AhzyMainActivity<*, *>
) : (CommonBindDialog<*>) -> Unit {

    override fun invoke(dialog: CommonBindDialog<*>) {
        dialog.layoutId = R.layout.dialog_ahzy_app_close_confirm
        dialog.isBack(false)
        dialog.isFull(false)
        dialog.setBinder(CloseConfirmAction(activity))
    }
}
