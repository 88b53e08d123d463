package com.rallevik.playsbyfancheng.ui.activity

import com.rallevik.playsbyfancheng.app.MyApplication

/**
 * Action that sets the app-wide deleteFlag back to false; assigning value must happen on the main
 * thread.
 */
object ResetDeleteFlagAction : () -> Unit {
    override fun invoke() {
        MyApplication.instance.appViewModel.deleteFlag.value = false
    }
}
