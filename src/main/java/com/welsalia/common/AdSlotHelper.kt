/*
 * Process-wide singleton that the application and the screens share for ad set-up. Its plugin and
 * placement fields are plain mutable slots filled in by other code. getAdRes picks a reward
 * placement from adConfigList for showAd, which checks the teenager switch before handing off to
 * TopOnAdLoader; a REWARD config with placements [p1, p2] gives p1. channel reads the store
 * channel that AhzyApplication also uses for its crash SDK and ad-option fetch.
 */
package com.welsalia.common

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.welsalia.advertising.StoreAdvertisingPlugin
import com.welsalia.common.module.AhzySplashActivity
import com.welsalia.common.topon.TopOnAdLoader
import com.welsalia.topon.TopOnGlobalCallBack
import com.welsalia.teenager.ITeenagerPlugin
import com.welsalia.teenager.Teenager
import searchad.ui.SearchAdDisplayer

/** The app-wide ad plumbing: the ad-option plugin, the teenager plugin, the search ad, the channel. */
object AdSlotHelper {

    /**
     * While this is null, AhzyApplication.loadAdOptions skips the fetch and leaves no options.
     */
    var storeAdvertisingPlugin: StoreAdvertisingPlugin? = null

    var teenagerPlugin: ITeenagerPlugin? = null

    /** The ad placements that the app names on its splash (AhzySplashActivity.getAdConfigList). */
    var adConfigList: List<AhzySplashActivity.AdConfig> = emptyList()

    /**
     * Any screen can read it, but only loadSearchAd sets it.
     */
    var searchAdDisplayer: SearchAdDisplayer? = null
        private set

    /** Keeps the displayer for the search page; the two flags are not read yet. */
    fun loadSearchAd(displayer: SearchAdDisplayer, flag1: Boolean, flag2: Boolean) {
        searchAdDisplayer = displayer
    }

    /** The app's reward-ad placement; empty when it names none. */
    suspend fun getAdRes(): String =
        adConfigList.firstOrNull { it.adType == TopOnGlobalCallBack.AdType.REWARD }?.placementIds?.firstOrNull().orEmpty()

    /**
     * Shows the reward ad [adRes] for the framework's ad [scene]; [callback] gets whether the reward
     * was earned, and [adRes]. Without a placement, or in teenager mode, it gets false at once; once
     * [owner] is destroyed it is not called.
     */
    fun showAd(activity: Activity, owner: LifecycleOwner, adRes: String, scene: Int, callback: (Boolean, String) -> Unit) {
        // Reports false straight away with the same adRes, before any ad is loaded.
        if (adRes.isEmpty() || isAdBlocked(activity)) return callback(false, adRes)
        Log.i("AdSlotHelper", "reward ad $adRes for scene $scene")
        // The destroyed check skips the callback so that a closed screen is not touched.
        TopOnAdLoader.showRewardAd(activity, adRes, null) { _, earned ->
            if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) callback(earned, adRes)
        }
    }

    /** No ads are shown in teenager mode. */
    fun isAdBlocked(activity: Activity): Boolean = Teenager.teenagerMode.value == true

    /** The store channel from the manifest's UMENG_CHANNEL meta-data, "default" without one. */
    fun channel(context: Context): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // Example: no meta-data bundle, or no UMENG_CHANNEL key in it, gives "default".
        return info.metaData?.getString("UMENG_CHANNEL") ?: "default"
    }
}
