package com.welsalia.common.topon

import android.app.Activity
import android.os.SystemClock
import android.util.Log
import com.welsalia.common.util.AdOptionStore
import topon.PlaceholderAd

/**
 * Splash and reward ads. An ad is shown only when ads are enabled and its switch is on (a null
 * switch needs ads enabled only); the callback is called either way, so callers go on.
 */
object TopOnAdLoader {

    private const val TAG = "TopOnAdLoader"

    private const val SPLASH_MS = 3000L

    /** A reward ad closed before it has shown this long earns no reward. */
    private const val REWARD_MS = 5000L

    /** Shows the splash ad (it closes on 跳过 or by itself), then calls [onFinished]. */
    fun showSplashAd(activity: Activity, placementId: String, onFinished: () -> Unit) {
        if (!canShow(activity, null)) return onFinished()
        PlaceholderAd.showFullScreen(activity, placementId, "跳过", SPLASH_MS) { onFinished() }
    }

    /**
     * Loads and shows the reward ad for [adOption]; [callback] gets the ad's ecpm (0 for the
     * placeholder) and whether the reward was earned (the ad was watched to its close).
     */
    fun loadRewardAd(activity: Activity, placementId: String, adOption: String, callback: (Float, Boolean) -> Unit) {
        if (!canShow(activity, adOption)) return callback(0f, false)
        PlaceholderAd.showFullScreen(activity, placementId, "关闭", 0) {
            Log.i(TAG, "reward earned: $placementId")
            callback(0f, true)
        }
    }

    /** Shows the reward ad; [callback] gets the ad's info (none for the placeholder) and the reward result. */
    fun showRewardAd(activity: Activity, placementId: String, adOption: String?, callback: (Any?, Boolean) -> Unit) {
        if (!canShow(activity, adOption)) return callback(null, false)
        val shownAt = SystemClock.elapsedRealtime()
        PlaceholderAd.showFullScreen(activity, placementId, "关闭", 0) {
            val earned = SystemClock.elapsedRealtime() - shownAt >= REWARD_MS
            Log.i(TAG, "reward earned $earned: $placementId")
            callback(null, earned)
        }
    }

    internal fun canShow(activity: Activity, adOption: String?): Boolean =
        !activity.isFinishing && AdOptionStore.isAdEnabled() && (adOption == null || AdOptionStore.isSwitchOn(adOption))
}
