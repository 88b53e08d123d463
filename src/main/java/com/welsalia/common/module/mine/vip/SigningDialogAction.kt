/*
 * A dialog binder for the Alipay signing dialog. It starts an endless text animation in the
 * fragment's lifecycleScope and stores that Job on the fragment so it can be cancelled. It also
 * dismisses the dialog when the fragment's view is destroyed.
 */
package com.welsalia.common.module.mine.vip

import android.app.Dialog
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.rainy.dialog.CommonBindDialog
import com.welsalia.common.databinding.AhzyDialogAlipaySigningBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Binds the Alipay signing dialog: its text counts dots while Alipay signs (the fragment's
 * mAlipaySignLoadingTxtJob), and the dialog goes when the page's view does.
 */
class SigningDialogAction(
    private val fragment: AhzyVipFragment<*, *>,
    private val bindDialog: CommonBindDialog<*>
) : (ViewDataBinding, Dialog?) -> Unit {

    override fun invoke(binding: ViewDataBinding, dialog: Dialog?) {
        binding as AhzyDialogAlipaySigningBinding
        // The loop runs until the stored Job is cancelled or the fragment's lifecycle ends.
        fragment.mAlipaySignLoadingTxtJob = fragment.lifecycleScope.launch {
            var dots = 0
            while (true) {
                // dots % 3 + 1 cycles through one to three dots: 0 gives 1, 1 gives 2, 2 gives 3,
                // and 3 gives 1 again.
                binding.tvLoading.text = "支付宝签约中" + ".".repeat(dots % 3 + 1)
                dots++
                delay(500)
            }
        }
        // viewLifecycleOwner throws when the fragment has no view, so this binder must run while
        // the view exists.
        fragment.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) bindDialog.dismiss()
        })
    }
}
