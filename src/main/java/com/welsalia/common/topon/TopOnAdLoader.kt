/*
 * Coordinates full-screen ads. init installs the global callback and, when ads are enabled, marks
 * the configured placements loaded. show loads on demand, drops the placement from the loaded set,
 * hands it to PlaceholderAd and reports show, click and close. The reward path times the show to
 * decide whether the reward is earned. The loaded set is shared by init, load and show and is
 * reset on every init. canShow is also the gate for the interstitial and splash code, so every
 * caller must continue without an ad when it returns false.
 */
package com.welsalia.common.topon

import android.app.Activity
import android.os.SystemClock
import android.util.Log
import app.ads.callback.GlobalCallbackHolder
import com.welsalia.common.module.AhzySplashActivity
import com.welsalia.common.util.AdOptionStore
import com.welsalia.topon.TopOnGlobalCallBack
import com.welsalia.topon.TopOnLogCallBack
import topon.PlaceholderAd

/**
 * The TopOn module's setup and its full-screen ads (the interstitial through TopOnInterstitialAd,
 * the reward here). An ad is shown only when ads are enabled and its switch is on (a null switch
 * needs ads enabled only); the callback is called either way, so callers go on. Loads, shows, clicks
 * and closes are reported to the global callback.
 */
object TopOnAdLoader {

    private const val TAG = "TopOnAdLoader"

    /** A reward ad closed before it has shown this long earns no reward. */
    private const val REWARD_MS = 5000L

    /** Placements loaded and not shown yet. */
    private val loaded = mutableSetOf<String>()

    /**
     * The module's setup, once the ad options are known: ad events go to the global callback (the
     * module's logging one unless the app set its own), and when ads are enabled the placements of
     * [adConfigs] are loaded ahead, anew.
     */
    fun init(activity: Activity, adConfigs: List<AhzySplashActivity.AdConfig>) {
        // An existing callback is kept; only a null holder gets the logging one, so calling init
        // again never replaces the app's own callback.
        GlobalCallbackHolder.callback = GlobalCallbackHolder.callback ?: TopOnLogCallBack
        // Cleared before the gate, so a re-init with ads now disabled leaves nothing marked
        // loaded.
        loaded.clear()
        if (!canShow(activity, null)) return
        // canShow was called with a null option, so each placement's own switch is not checked and
        // every configured placement is preloaded.
        adConfigs.forEach { config -> config.placementIds.forEach { load(config.adType, it) } }
    }

    /** Loads the ad of [placementId] unless it is loaded already (the placeholder fills at once). */
    private fun load(adType: TopOnGlobalCallBack.AdType, placementId: String) {
        // add returns false for a placement already in the set, so a duplicate id in the configs
        // or a repeated load reports onAdLoaded only once.
        if (loaded.add(placementId)) GlobalCallbackHolder.callback?.onAdLoaded(adType, null, placementId)
    }

    /** Shows the ad of [placementId], loading it first when it was not loaded ahead; [onClose] runs when it closes. */
    internal fun show(
        activity: Activity, adType: TopOnGlobalCallBack.AdType, placementId: String, closeText: String, onClose: () -> Unit
    ) {
        // Loading then removing means the set never holds a placement that is on screen; the next
        // show of the same id reports a fresh load.
        load(adType, placementId)
        loaded.remove(placementId)
        PlaceholderAd.showFullScreen(activity, placementId, closeText, {
            GlobalCallbackHolder.callback?.onAdClick(adType, null, placementId)
        }) {
            GlobalCallbackHolder.callback?.onAdClose(adType, null, placementId)
            onClose()
        }
        // Reported after showFullScreen returns, not from a callback of the ad.
        GlobalCallbackHolder.callback?.onAdShow(adType, null, placementId)
    }

    /**
     * Loads and shows the reward ad for [adOption]; [callback] gets the ad's ecpm (0 for the
     * placeholder) and whether the reward was earned.
     */
    fun loadRewardAd(activity: Activity, placementId: String, adOption: String, callback: (Float, Boolean) -> Unit) {
        // The ecpm is always 0f because the shown ad carries no ecpm record.
        showReward(activity, placementId, adOption) { callback(0f, it) }
    }

    /** Shows the reward ad; [callback] gets the ad's info (none for the placeholder) and the reward result. */
    fun showRewardAd(activity: Activity, placementId: String, adOption: String?, callback: (Any?, Boolean) -> Unit) {
        showReward(activity, placementId, adOption) { callback(null, it) }
    }

    /** The reward is earned when the ad was shown at least REWARD_MS before it closed; not when no ad is shown. */
    private fun showReward(activity: Activity, placementId: String, adOption: String?, onResult: (Boolean) -> Unit) {
        // This both calls back and returns, so the callback is never skipped and callers waiting
        // on it always go on.
        if (!canShow(activity, adOption)) return onResult(false)
        // elapsedRealtime is monotonic, so wall-clock changes cannot alter the measured time.
        val shownAt = SystemClock.elapsedRealtime()
        show(activity, TopOnGlobalCallBack.AdType.REWARD, placementId, "关闭") {
            // For example, shown at 10000 ms and closed at 14999 ms gives 4999 < 5000, so no
            // reward; closing at 15000 ms earns it.
            val earned = SystemClock.elapsedRealtime() - shownAt >= REWARD_MS
            Log.i(TAG, "reward earned $earned: $placementId")
            onResult(earned)
        }
    }

    /**
     * isFinishing is checked first, so a closing activity never starts an ad even when every
     * switch is on.
     */
    internal fun canShow(activity: Activity, adOption: String?): Boolean =
        !activity.isFinishing && AdOptionStore.isAdEnabled() && (adOption == null || AdOptionStore.isSwitchOn(adOption))
}
