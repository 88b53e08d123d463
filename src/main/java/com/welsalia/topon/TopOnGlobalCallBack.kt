/*
 * Defines the event interface that ad code reports to through GlobalCallbackHolder;
 * TopOnLogCallBack is the implementation used when the app installs none.
 */
package com.welsalia.topon

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

/**
 * The app-wide sink for ad events. [ecpmInfo] is the ad network's ecpm record for the ad, when it
 * has one.
 */
interface TopOnGlobalCallBack {

    enum class AdType { INTERSTITIAL, REWARD, SPLASH, NATIVE }

    fun onAdLoaded(adType: AdType, ecpmInfo: MediationAdEcpmInfo?, placementId: String)

    fun onAdShow(adType: AdType, ecpmInfo: MediationAdEcpmInfo?, placementId: String)

    fun onAdClick(adType: AdType, ecpmInfo: MediationAdEcpmInfo?, placementId: String)

    fun onAdClose(adType: AdType, ecpmInfo: MediationAdEcpmInfo?, placementId: String)

    /**
     * Failures take the network's message in place of an ecpm record.
     */
    fun onAdFailed(adType: AdType, placementId: String, message: String?)
}
