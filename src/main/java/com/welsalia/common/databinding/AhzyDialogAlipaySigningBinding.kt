/*
 * Inflates the signing dialog layout and looks up its loading TextView once, so callers reach it
 * without findViewById.
 */
package com.welsalia.common.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.welsalia.common.R

/** Binding of ahzy_dialog_alipay_signing. */
class AhzyDialogAlipaySigningBinding private constructor(
    root: View,
    val tvLoading: TextView
) : ViewDataBinding(root) {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(
            inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false
        ): AhzyDialogAlipaySigningBinding {
            // By default the layout is inflated detached, and the caller adds the root itself.
            val inflated = inflater.inflate(R.layout.ahzy_dialog_alipay_signing, parent, attachToParent)
            // An attached inflation returns the parent, so the new root is the parent's last
            // child: a parent with two children yields getChildAt(2).
            val root = if (parent != null && attachToParent) parent.getChildAt(parent.childCount - 1) else inflated
            return AhzyDialogAlipaySigningBinding(
                root,
                root.findViewById(R.id.tv_loading)
            )
        }
    }
}
