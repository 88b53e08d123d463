/*
 * Configures the privacy CommonBindDialog: sets its layout, calls isBack(false) and isFull(false),
 * and installs a PrivacyDialogBinder. The binder carries the activity and both callbacks and fills
 * in the layout's views.
 */
package com.welsalia.common.module.policy

import androidx.fragment.app.FragmentActivity
import com.welsalia.common.R
import com.rainy.dialog.CommonBindDialog
import com.welsalia.common.databinding.DialogPrivacyPolicyLayoutBinding

internal class PrivacyDialogConfigurer(
    private val activity: FragmentActivity,
    private val disAgreeCallback: () -> Unit,
    private val agreeCallback: () -> Unit
) : (CommonBindDialog<DialogPrivacyPolicyLayoutBinding>) -> Unit {
    override fun invoke(dialog: CommonBindDialog<DialogPrivacyPolicyLayoutBinding>) {
        dialog.apply {
            layoutId = R.layout.dialog_privacy_policy_layout
            isBack(false)
            isFull(false)
            setBinder(PrivacyDialogBinder(activity, disAgreeCallback, agreeCallback))
        }
    }

}
