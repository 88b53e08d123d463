/*
 * Lets subclasses show a splash ad over their content. showSplashAd checks the gate, overlays a
 * full-size container, builds a SplashAdLoader with the page's SplashCallback and starts the load
 * with the loader's listener and timeout. The loader is kept in a field so onResume can attach an
 * ad that arrived while paused. onFinished is the page's one continuation: it runs on close, on
 * load failure, or when the gate refuses.
 */
package com.welsalia.topon.module.splash

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ads.splash.AbstractSplashListener
import app.ads.splash.SplashAdLoader
import app.ads.splash.SplashLoadListener
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.welsalia.common.topon.TopOnAdLoader

/**
 * A page that shows the GroMore splash ad over its own content, in a full-page container, through
 * SplashAdLoader and its listeners.
 */
abstract class GroMoreSplashAdActivity : FragmentActivity() {

    private var loader: SplashAdLoader? = null

    /**
     * Loads and shows the splash ad of [placementId]; [onFinished] runs once the ad closes or fails
     * to load, or at once when no ad may be shown.
     */
    fun showSplashAd(placementId: String, onFinished: () -> Unit) {
        // The null option skips the switch check; a finishing page or disabled ads go on at once.
        if (!TopOnAdLoader.canShow(this, null)) return onFinished()
        val container = FrameLayout(this)
        // addContentView stacks the container above the existing content instead of replacing it.
        addContentView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val loader = SplashAdLoader(this, placementId, TIMEOUT_MS, SplashCallback(onFinished))
        // Set before the load starts, so the loader has a container from the outset.
        loader.container = container
        this.loader = loader
        val adSlot = AdSlot.Builder().setCodeId(placementId).build()
        // The load reports to the loader's listener, not to SplashCallback directly.
        loader.adNative.loadSplashAd(adSlot, loader.listener, loader.timeoutMs)
    }

    /** An ad that loaded while the page was paused was only stored; it is shown once the page resumes. */
    override fun onResume() {
        super.onResume()
        val loader = loader ?: return
        val ad = loader.splashAd ?: return
        // The ad is added only to an empty container, so a resume after it is already showing adds
        // nothing twice. The listener is set before the view is added, so the ad's events reach
        // the loader's delegate.
        loader.container?.takeIf { it.childCount == 0 }?.run {
            ad.setSplashAdListener(SplashLoadListener.SplashAdListenerAdapter(loader.listener.delegate, loader))
            addView(ad.splashView)
        }
    }

    /** The page's part in the splash ad: it goes on when the ad closes or fails to load. */
    inner class SplashCallback(private val onFinished: () -> Unit) : AbstractSplashListener() {

        // Shows and clicks reach the global callback; the page has nothing to do for them.
        override fun onSplashAdShow(ad: CSJSplashAd?) {}

        override fun onSplashAdClick(ad: CSJSplashAd?) {}

        override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) = onFinished()

        override fun onSplashLoadFail(error: CSJAdError?) = onFinished()
    }

    /**
     * TIMEOUT_MS is in milliseconds, so 3500 is a wait of three and a half seconds.
     */
    companion object {
        /** How long the ad network may take to answer. */
        const val TIMEOUT_MS = 3500
    }
}
