/*
 * Wraps the privacy dialog layout's root and its three text views so callers reach them as fields;
 * inflate is the only way to build one, and it inflates the layout and then looks up each view by
 * id.
 */
package com.welsalia.common.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.welsalia.common.R

/** Binding of dialog_privacy_policy_layout. */
class DialogPrivacyPolicyLayoutBinding private constructor(
    root: View,
    val tvMessage: TextView,
    val tvDisagree: TextView,
    val btnSubmit: TextView
) : ViewDataBinding(root) {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(
            inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false
        ): DialogPrivacyPolicyLayoutBinding {
            val inflated = inflater.inflate(R.layout.dialog_privacy_policy_layout, parent, attachToParent)
            // With attachToParent set, LayoutInflater.inflate returns the parent itself, so the
            // newly added root is taken as the parent's last child; otherwise the inflated view is
            // the root.
            val root = if (parent != null && attachToParent) parent.getChildAt(parent.childCount - 1) else inflated
            return DialogPrivacyPolicyLayoutBinding(
                root,
                root.findViewById(R.id.tv_message),
                root.findViewById(R.id.tv_disagree),
                root.findViewById(R.id.btn_submit)
            )
        }
    }
}
