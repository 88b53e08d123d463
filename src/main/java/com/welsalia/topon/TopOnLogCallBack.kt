/*
 * Routes each ad event to AdLog's logger. The four non-failure events share one formatter at info
 * level, while failures are logged at error level with their message.
 */
package com.welsalia.topon

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import logging.AdLog

/** The module's own global callback: it logs each ad event with its placement and ecpm. */
object TopOnLogCallBack : TopOnGlobalCallBack {

    private fun log(event: String, adType: TopOnGlobalCallBack.AdType, ecpmInfo: MediationAdEcpmInfo?, placementId: String) {
        // A null record prints as ecpm=null, as it does for every event from TopOnAdLoader, which
        // always passes null.
        AdLog.logger.info("$event $adType $placementId ecpm=${ecpmInfo?.ecpm}")
    }

    /**
     * Each override only supplies its label to log, so all events share one line format.
     */
    override fun onAdLoaded(adType: TopOnGlobalCallBack.AdType, ecpmInfo: MediationAdEcpmInfo?, placementId: String) =
        log("loaded", adType, ecpmInfo, placementId)

    override fun onAdShow(adType: TopOnGlobalCallBack.AdType, ecpmInfo: MediationAdEcpmInfo?, placementId: String) =
        log("show", adType, ecpmInfo, placementId)

    override fun onAdClick(adType: TopOnGlobalCallBack.AdType, ecpmInfo: MediationAdEcpmInfo?, placementId: String) =
        log("click", adType, ecpmInfo, placementId)

    override fun onAdClose(adType: TopOnGlobalCallBack.AdType, ecpmInfo: MediationAdEcpmInfo?, placementId: String) =
        log("close", adType, ecpmInfo, placementId)

    override fun onAdFailed(adType: TopOnGlobalCallBack.AdType, placementId: String, message: String?) {
        // The message may be null and then prints as null.
        AdLog.logger.error("failed $adType $placementId: $message")
    }
}
