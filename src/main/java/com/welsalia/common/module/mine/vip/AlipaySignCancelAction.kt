/*
 * Cancels the fragment's Alipay-sign loading-text job when invoked. It is used as a dismiss
 * handler.
 */
package com.welsalia.common.module.mine.vip

class AlipaySignCancelAction(private val fragment: AhzyVipFragment<*, *>) : () -> Unit {
    override fun invoke() {
        fragment.mAlipaySignLoadingTxtJob.cancel()
    }
}
