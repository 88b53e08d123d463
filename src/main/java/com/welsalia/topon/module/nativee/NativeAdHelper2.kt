/*
 * Requests a feed ad for a placement through the ad SDK's feed loader when ads are enabled,
 * passing itself and the container to NativeFeedAdLoader. getEcpmInfo later reads the ecpm record
 * from whatever ad is held in mTTFeedAd.
 */
package com.welsalia.topon.module.nativee

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ads.feed.NativeFeedAdLoader
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.welsalia.common.util.AdOptionStore

/**
 * Native (feed) ads through the GroMore feed loader, shown inside a container of the page. The
 * loaded ad is [mTTFeedAd]; NativeFeedAdLoader puts it in the container once it renders.
 */
class NativeAdHelper2(val mActivity: FragmentActivity) {

    /**
     * Null until an ad is stored here.
     */
    var mTTFeedAd: TTFeedAd? = null

    /** Loads the native ad of [placementId] into [container] when ads are enabled. */
    fun loadNativeAd(placementId: String, container: FrameLayout) {
        // Only the master gate is checked here: no per-placement switch and no finishing check.
        if (!AdOptionStore.isAdEnabled()) return
        val adSlot = AdSlot.Builder().setCodeId(placementId).build()
        // A new AdNative is created on every call, bound to mActivity.
        TTAdSdk.getAdManager().createAdNative(mActivity)
            .loadFeedAd(adSlot, NativeFeedAdLoader(container, this, null, placementId))
    }

    companion object {
        /** The loaded ad's ecpm record; null until an ad has loaded. */
        @JvmStatic
        fun getEcpmInfo(helper: NativeAdHelper2): MediationAdEcpmInfo? = helper.mTTFeedAd?.mediationManager?.showEcpm
    }
}
