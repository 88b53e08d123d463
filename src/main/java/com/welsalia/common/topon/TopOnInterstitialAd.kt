/*
 * Rate-limits interstitials with one timestamp shared across all placements and options, then
 * hands the showing to TopOnAdLoader.show.
 */
package com.welsalia.common.topon

import android.app.Activity
import android.os.SystemClock
import com.welsalia.topon.TopOnGlobalCallBack

/** Interstitial ads. */
object TopOnInterstitialAd {

    /**
     * 0 means no ad has been shown in this process yet, which lets the first one through whatever
     * the interval.
     */
    private var lastShownAt = 0L

    /**
     * Loads and shows the interstitial for [adOption], at most one every [intervalSeconds]. [callback]
     * gets 0 once the ad closes, or -1 at once when no ad is shown (ads off, switch off, too soon).
     */
    fun loadInterstitialAd(activity: Activity, placementId: String, adOption: String, callback: (Float) -> Unit, intervalSeconds: Int) {
        val now = SystemClock.elapsedRealtime()
        // For example, with intervalSeconds 30, an ad shown at 100000 ms blocks others until
        // 130000 ms; 0 or less never blocks.
        if (!TopOnAdLoader.canShow(activity, adOption) ||
            (lastShownAt != 0L && now - lastShownAt < intervalSeconds * 1000L)
        ) {
            return callback(-1f)
        }
        // Stamped before showing, so a second call while this ad is still open is refused too.
        lastShownAt = now
        TopOnAdLoader.show(activity, TopOnGlobalCallBack.AdType.INTERSTITIAL, placementId, "关闭") { callback(0f) }
    }
}
