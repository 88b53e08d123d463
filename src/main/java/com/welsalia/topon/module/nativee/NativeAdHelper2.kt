package com.welsalia.topon.module.nativee

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.welsalia.common.util.AdOptionStore
import topon.PlaceholderAd

/** Native (feed) ads, shown inside a container of the page. */
class NativeAdHelper2(val mActivity: FragmentActivity) {

    /** Puts the native ad for [placementId] in [container] when ads are enabled. */
    fun loadNativeAd(placementId: String, container: FrameLayout) {
        if (!AdOptionStore.isAdEnabled()) return
        container.removeAllViews()
        container.addView(PlaceholderAd.createView(mActivity, placementId))
    }

    companion object {
        /** The loaded ad's ecpm record; the placeholder ads carry none. */
        @JvmStatic
        fun getEcpmInfo(helper: NativeAdHelper2): Any? = null
    }
}
