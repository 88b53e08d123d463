/*
 * Sets up the VIP fragment's Alipay signing dialog: width, position, corner radius, dim level and
 * layout. It binds a SigningDialogAction and cancels the fragment's loading-text job on dismiss.
 */
package com.welsalia.common.module.mine.vip

import com.welsalia.common.R
import com.rainy.dialog.CommonBindDialog

import screen.DpConverter

class AlipaySigningDialogInit(private val fragment: AhzyVipFragment<*, *>) : (CommonBindDialog<*>) -> Unit {

    override fun invoke(dialogAlipaySign: CommonBindDialog<*>) {
        dialogAlipaySign.apply {
            // 158 dp is converted to pixels. requireContext throws if the fragment is not
            // attached.
            width = DpConverter.dp2px(fragment.requireContext(), 158)
            position = 2
            radius = 12f
            dimAmount = .5f
            layoutId = R.layout.ahzy_dialog_alipay_signing

            isBack(false)
            isFull(false)

            setBinder(SigningDialogAction(fragment, this))
            onDismiss = AlipaySignCancelAction(fragment)
        }
    }
}
