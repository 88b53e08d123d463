/*
 * Shows or hides a native ad container based on the global ad switch, this slot's switch and a
 * block check, and loads the ad into it at most once. The helper registers itself on the activity
 * lifecycle when it is built, so every onStart calls showAd again. atNativeAdView must be assigned
 * before then, or showAd returns and does nothing.
 */
package com.rallevik.playsbyfancheng.util

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.welsalia.common.AdSlotHelper
import com.welsalia.common.util.AdOptionStore
import com.welsalia.topon.module.nativee.NativeAdHelper2

class AutoNativeAdHelper(
    private val activity: FragmentActivity,

    private val nativeAdId: String,
    private val adSwitch: String
) : DefaultLifecycleObserver {

    lateinit var atNativeAdView: FrameLayout

    var onVisibilityChanged: ((visible: Boolean) -> Unit)? = null

    var nativeAdLoaded = false
    private val nativeAdHelper by lazy { NativeAdHelper2(activity) }

    init {
        activity.lifecycle.addObserver(this)
    }

    // 根据广告开关显示或隐藏信息流广告，首次显示时加载广告
    fun showAd() {
        if (!::atNativeAdView.isInitialized) return

        val flag = AdOptionStore.isAdOpen() && AdOptionStore.isSwitchOn(adSwitch)
        if (flag && !AdSlotHelper.isAdBlocked(activity)) {

            atNativeAdView.visibility = View.VISIBLE

            // The load flag is set as soon as the request is sent, not when it completes, so later
            // visible passes reuse the container without loading again.
            if (!nativeAdLoaded) {
                nativeAdHelper.loadNativeAd(
                    nativeAdId,
                    atNativeAdView
                )
                nativeAdLoaded = true
            }

        } else {

            atNativeAdView.visibility = View.GONE
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        showAd()
    }

}
