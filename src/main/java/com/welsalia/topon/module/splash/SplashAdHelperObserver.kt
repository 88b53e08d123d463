/*
 * Observes the splash page's lifecycle and, on destroy, clears the loader's state so nothing keeps
 * using the destroyed page.
 */
package com.welsalia.topon.module.splash

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.splash.SplashAdLoader

/**
 * Ends the splash ad with its page: once the page is destroyed the loader is inactive, so an ad that
 * loads later is not shown, and the shown ad is destroyed and reports nothing more.
 */
class SplashAdHelperObserver(private val loader: SplashAdLoader) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        // Cleared first, so a load that finishes during the teardown is ignored.
        loader.active = false
        // Does nothing when no ad has loaded.
        loader.splashAd?.mediationManager?.destroy()
        loader.splashAd = null
        // Dropping the container releases the page's view.
        loader.container = null
    }
}
