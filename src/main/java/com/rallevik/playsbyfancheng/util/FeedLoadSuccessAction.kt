/*
 * Load-result callback for a feed ad: on success it logs the ad switch and runs the success
 * action; a failed load does nothing.
 */
package com.rallevik.playsbyfancheng.util

import app.task.Logger

class FeedLoadSuccessAction(
    private val adOption: String,
    private val successAction: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(loadSuccess: Boolean) {
        // 加载成功
        if (loadSuccess) {
            Logger.log("信息流加载成功，广告开关 = $adOption")
            successAction()
        }
    }

}
