/*
 * A dialog binder called with the dialog's binding and its Dialog; it casts the binding to the
 * close-confirm type and wires the two buttons.
 */
package com.welsalia.common.module.main

import android.app.Dialog
import androidx.databinding.ViewDataBinding
import com.welsalia.common.databinding.DialogAhzyAppCloseConfirmBinding

/** Binds the close-confirm dialog: confirm leaves the app (finishes [activity]), cancel only closes the dialog. */
class CloseConfirmAction(private val activity: AhzyMainActivity<*, *>) : (ViewDataBinding, Dialog?) -> Unit {
    override fun invoke(binding: ViewDataBinding, dialog: Dialog?) {
        // Throws ClassCastException if this binder is given any other layout's binding.
        binding as DialogAhzyAppCloseConfirmBinding
        binding.tvConfirm.setOnClickListener {
            // The dialog is dismissed before the activity finishes, so it does not stay attached
            // to a finishing activity.
            dialog?.dismiss()
            activity.finish()
        }
        binding.tvCancel.setOnClickListener { dialog?.dismiss() }
    }
}
