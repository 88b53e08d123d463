/*
 * Records what TopOnGlobalCallBack reports, so tests can compare the order of ad events as plain
 * strings. The four events that carry ecpm info go through add, which appends to both lists.
 * Failures go to events alone.
 */
package com.welsalia.topon

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

/** A global callback that keeps each event as "event TYPE placement [message]", and each ecpm record given. */
class RecordingCallBack : TopOnGlobalCallBack {
    val events = mutableListOf<String>()
    val ecpms = mutableListOf<MediationAdEcpmInfo?>()

    /**
     * Appending to both lists together keeps ecpms[i] the record of events[i] until a failure is
     * recorded; SplashAdTest relies on this when it reads ecpms[2] for the third event.
     */
    private fun add(event: String, adType: TopOnGlobalCallBack.AdType, ecpmInfo: MediationAdEcpmInfo?, placementId: String) {
        events += "$event $adType $placementId"
        ecpms += ecpmInfo
    }

    override fun onAdLoaded(adType: TopOnGlobalCallBack.AdType, ecpmInfo: MediationAdEcpmInfo?, placementId: String) = add("loaded", adType, ecpmInfo, placementId)
    override fun onAdShow(adType: TopOnGlobalCallBack.AdType, ecpmInfo: MediationAdEcpmInfo?, placementId: String) = add("show", adType, ecpmInfo, placementId)
    override fun onAdClick(adType: TopOnGlobalCallBack.AdType, ecpmInfo: MediationAdEcpmInfo?, placementId: String) = add("click", adType, ecpmInfo, placementId)
    override fun onAdClose(adType: TopOnGlobalCallBack.AdType, ecpmInfo: MediationAdEcpmInfo?, placementId: String) = add("close", adType, ecpmInfo, placementId)
    /**
     * A failure has no ecpm record, so nothing is added to ecpms, and after the first failure the
     * two lists fall out of step; a null message shows as null.
     */
    override fun onAdFailed(adType: TopOnGlobalCallBack.AdType, placementId: String, message: String?) {
        events += "failed $adType $placementId $message"
    }
}
