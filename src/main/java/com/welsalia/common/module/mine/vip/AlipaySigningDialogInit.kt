package com.welsalia.common.module.mine.vip

import com.welsalia.common.R
import com.rainy.dialog.CommonBindDialog

import screen.DpConverter

class AlipaySigningDialogInit(private val fragment: AhzyVipFragment<*, *>) : (CommonBindDialog<*>) -> Unit {

    override fun invoke(dialogAlipaySign: CommonBindDialog<*>) {
        dialogAlipaySign.apply {
            // 158 is in dp, converted to pixels; requireContext throws if the fragment is not
            // attached.
            OooO0oO = DpConverter.dp2px(fragment.requireContext(), 158)
            OooOOO = 2
            OooOO0o = 12f
            OooO = .5f
            OooOOo = R.layout.ahzy_dialog_alipay_signing

            OooO0oo(false)
            OooO0oO(false)

            OooOOo0 = SigningDialogAction(fragment, this)
            OooO0o = AlipaySignCancelAction(fragment)
        }
    }
}
