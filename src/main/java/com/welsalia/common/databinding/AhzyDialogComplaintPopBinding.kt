/*
 * Inflates the complaint dialog layout but looks up no views; it holds only the root and a
 * nullable viewModel that starts null.
 */
package com.welsalia.common.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.welsalia.common.R

/** Binding of ahzy_dialog_complaint_pop; its variable viewModel is the chosen complaint type. */
class AhzyDialogComplaintPopBinding private constructor(root: View) : ViewDataBinding(root) {

    var viewModel: Int? = null

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(
            inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false
        ): AhzyDialogComplaintPopBinding {
            val inflated = inflater.inflate(R.layout.ahzy_dialog_complaint_pop, parent, attachToParent)
            // An attached inflation returns the parent, so the new root is the parent's last
            // child: a parent with two children yields getChildAt(2).
            val root = if (parent != null && attachToParent) parent.getChildAt(parent.childCount - 1) else inflated
            return AhzyDialogComplaintPopBinding(root)
        }
    }
}
