/*
 * Interstitial callback that logs the ad switch and always runs the success action, whatever value
 * it receives.
 */
package com.rallevik.playsbyfancheng.util

import app.task.Logger

class InterstitialAdShowAction(
    private val adOption: String,
    private val successAction: () -> Unit
) : (Float) -> Unit {
    override fun invoke(errorCode: Float) {
        Logger.log("插屏广告，广告开关 = $adOption")

        successAction()
    }

}
