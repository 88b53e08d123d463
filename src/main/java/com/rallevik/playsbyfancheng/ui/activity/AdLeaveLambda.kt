/*
 * Shows the leave interstitial through DownloadHelper only when invoked with true, passing
 * ResetDeleteFlagAction as its completion callback.
 */
package com.rallevik.playsbyfancheng.ui.activity

import app.ads.DownloadHelper
import com.rallevik.playsbyfancheng.data.constant.AdConstants

class AdLeaveLambda(private val activity: MainActivity) : ((Boolean) -> Unit) {
    override fun invoke(isChanged: Boolean) {
        if (isChanged) {
            DownloadHelper.showInterstitialAd(activity, AdConstants.AdOption.interAdLeave, ResetDeleteFlagAction)
        }
    }
}
