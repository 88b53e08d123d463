package com.rainy.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * A dialog whose content is the data-binding layout [layoutId]; [setBinder] fills the binding once
 * the dialog exists. Configure it, then [show] it.
 */
open class CommonBindDialog<VB : ViewDataBinding> {

    var layoutId: Int = 0

    /** The context it was shown in; null until [show]. */
    var context: Context? = null
        private set

    var dialog: Dialog? = null
        private set

    private var back = true
    private var full = false
    private var binder: ((VB, Dialog?) -> Unit)? = null

    /** Whether the back key (and a touch outside) closes the dialog. */
    fun isBack(back: Boolean) {
        this.back = back
    }

    /** Whether the dialog fills the screen. */
    fun isFull(full: Boolean) {
        this.full = full
    }

    fun setBinder(binder: (VB, Dialog?) -> Unit) {
        this.binder = binder
    }

    fun show(context: Context): Dialog {
        this.context = context
        val binding = DataBindingUtil.inflate<VB>(LayoutInflater.from(context), layoutId, null, false)
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.setCancelable(back)
        this.dialog = dialog
        binder?.invoke(binding, dialog)
        dialog.show()
        dialog.window?.setLayout(
            if (full) ViewGroup.LayoutParams.MATCH_PARENT else (context.resources.displayMetrics.widthPixels * 0.85).toInt(),
            if (full) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return dialog
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
