package com.welsalia.common

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import com.welsalia.advertising.StoreAdvertisingPlugin
import com.welsalia.teenager.ITeenagerPlugin
import com.welsalia.teenager.Teenager
import searchad.ui.SearchAdDisplayer

/** The app-wide ad plumbing: the ad-option plugin, the teenager plugin, the search ad, the channel. */
object AdSlotHelper {

    var storeAdvertisingPlugin: StoreAdvertisingPlugin? = null

    var teenagerPlugin: ITeenagerPlugin? = null

    var searchAdDisplayer: SearchAdDisplayer? = null
        private set

    /** Keeps the displayer for the search page; the two flags are not read yet. */
    fun loadSearchAd(displayer: SearchAdDisplayer, flag1: Boolean, flag2: Boolean) {
        searchAdDisplayer = displayer
    }

    /** No ads are shown in teenager mode. */
    fun isAdBlocked(activity: Activity): Boolean = Teenager.teenagerMode.value == true

    /** The store channel from the manifest's UMENG_CHANNEL meta-data, "default" without one. */
    fun channel(context: Context): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString("UMENG_CHANNEL") ?: "default"
    }
}
