/*
 * Shared no-op callback object for calls that need a () -> Unit.
 */
package com.rallevik.playsbyfancheng.ui.activity

object UnitLambda : (() -> Unit) {
    override fun invoke() {
        // 空回调，不做任何处理
    }
}
