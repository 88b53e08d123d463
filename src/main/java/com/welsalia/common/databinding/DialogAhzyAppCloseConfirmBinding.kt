/*
 * Inflates the close-confirmation dialog and looks up its confirm and cancel views once by id.
 */
package com.welsalia.common.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.welsalia.common.R

/** Binding of dialog_ahzy_app_close_confirm. */
class DialogAhzyAppCloseConfirmBinding private constructor(
    root: View,
    val tvConfirm: TextView,
    val tvCancel: TextView
) : ViewDataBinding(root) {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(
            inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false
        ): DialogAhzyAppCloseConfirmBinding {
            // By default the layout is inflated detached, and the caller adds the root itself.
            val inflated = inflater.inflate(R.layout.dialog_ahzy_app_close_confirm, parent, attachToParent)
            // An attached inflation returns the parent, so the new root is the parent's last
            // child: a parent with two children yields getChildAt(2).
            val root = if (parent != null && attachToParent) parent.getChildAt(parent.childCount - 1) else inflated
            return DialogAhzyAppCloseConfirmBinding(
                root,
                root.findViewById(R.id.tv_confirm),
                root.findViewById(R.id.tv_cancel)
            )
        }
    }
}
