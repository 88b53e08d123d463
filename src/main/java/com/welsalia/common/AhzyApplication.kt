/*
 * Application base that runs start-up in a fixed order: the crash SDK, then onAppCreate (which
 * starts Koin by default), then the resume hook, then the post-agreement steps if the stored flag
 * allows them. The agreement flag is stored in a SharedPreferences file named after the package.
 * The post-agreement work runs in mainScope, and adOptionsLoaded signals that both the ad options
 * and the app's callback are settled.
 */
package com.welsalia.common

import android.app.Activity
import app.crash.CrashHandler
import app.crash.dispatch.ActivityTracker
import app.init.AppContextHolder
import app.init.AppInitializer
import app.init.CommonParams
import app.task.TaskRunnable
import com.apm.applog.AppLog
import com.apm.applog.InitConfig
import com.apm.insight.OooOO0_2
import core.MainHandler
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.Moshi
import com.welsalia.common.data.bean.AdOptionInfo
import com.welsalia.common.util.AdOptionStore
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * The framework's application. Once the privacy agreement is stored (at once on a later start, or
 * when the splash calls [onPrivacyAgreed]) it goes on: [onAgreementAccepted], then [initAsync] in a
 * main-thread coroutine, then [loadAdOptions], after which [adOptionsLoaded] turns true.
 */
abstract class AhzyApplication : Application(), IAhzyParamsProvider {

    /**
     * Runs on the main thread and is tied to the application object; nothing here cancels it.
     */
    val mainScope = MainScope()

    /** True once the ad options have been fetched (or failed to) and the app's callback has run. */
    val adOptionsLoaded = MutableLiveData(false)

    override fun onCreate() {
        super.onCreate()
        startCrashSdk()
        onAppCreate()
        registerActivityLifecycleCallbacks(ResumeHookCallbacks())
        // On a first start the flag is false, so nothing that follows the agreement runs until
        // onPrivacyAgreed.
        if (isAgreementAccepted()) {
            continueAfterAgreement()
        }
    }

    /** The maker's crash SDK: its context, the monitor init, the crash monitor's start-up (after the monitor's InitTask), AppLog, the crash handler, the activity tracker. */
    private fun startCrashSdk() {
        val params = object : CommonParams {
            override fun getAppKey() = packageName
            override fun getExtras() = emptyMap<String, Any>()
            override fun getChannel() = AdSlotHelper.channel(this@AhzyApplication)
            override fun getCounters() = emptyMap<String, Int>()
            override fun getCustomParams() = emptyMap<String, Any>()
            override fun getTags() = emptyList<String>()
            override fun getVersionName() = packageManager.getPackageInfo(packageName, 0).versionName
        }
        // These fields are set before AppInitializer.init and AppLog.init run, and AppLog's
        // InitConfig reads its first value back from OooOO0_2.OooO0OO().
        OooOO0_2.OooO00o = this; OooOO0_2.OooO0O0 = this; OooOO0_2.OooO0OO().aid = params.appKey
        AppInitializer.init(this, params, true, false, false)
        // The task is posted rather than run, so it runs only after onCreate returns to the main
        // looper.
        MainHandler.getHandler().post(TaskRunnable(this, 1))
        AppLog.init(this, InitConfig(OooOO0_2.OooO0OO().OooO0Oo(), params.channel))
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler().apply {
            // The previous default handler is stored on the CrashHandler before the CrashHandler
            // replaces it.
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            // The filter is true only when a crashFilter is registered, is enabled and its
            // handleCrash returns true; with no filter it is false.
            filter = { t, e -> AppContextHolder.callbacks.crashFilter?.let { it.isEnabled && it.handleCrash(e, t) } == true }
        })
        // The returned tracker is not kept by this method.
        ActivityTracker.getInstance()
    }

    open fun onAppCreate() {
        // A new application (as each Robolectric test makes) replaces the previous one's Koin.
        stopKoin()
        // Koin starts here, so anything that reads BaseViewModel.context must come after
        // onAppCreate; startCrashSdk runs before it.
        startKoin {
            androidContext(this@AhzyApplication)
            // The framework's JSON (the cache's) goes through one Moshi.
            modules(module { single { Moshi.Builder().build() } })
        }
    }

    open fun onAgreementAccepted() {}

    open suspend fun initAsync(umengChannel: String) {
        Log.i(TAG, "init, channel $umengChannel")
    }

    /**
     * Fetches the ad options through AdSlotHelper.storeAdvertisingPlugin into AdOptionStore, then
     * runs [adOptionLoadedCallback]. Without a plugin, or when the fetch fails, there are no options
     * (review not passed, ads off) and the callback still runs.
     */
    open fun loadAdOptions(adOptionLoadedCallback: suspend () -> Unit) {
        mainScope.launch {
            // Null when there is no plugin, the request fails or the JSON does not parse; every
            // Exception is caught here.
            AdOptionStore.adOptionInfo = try {
                AdSlotHelper.storeAdvertisingPlugin?.fetchAdOptions(AdSlotHelper.channel(this@AhzyApplication))
                    ?.let { AdOptionInfo.fromJson(it) }
            } catch (e: Exception) {
                Log.w(TAG, "ad options not loaded: $e")
                null
            }
            // The callback runs before the flag turns true, so observers of adOptionsLoaded also
            // see its work finished.
            adOptionLoadedCallback()
            adOptionsLoaded.value = true
        }
    }

    open fun onResumeHook() {}

    /**
     * Reads the flag from a preferences file named after the package; false when it was never
     * stored.
     */
    fun isAgreementAccepted(): Boolean =
        getSharedPreferences(packageName, Context.MODE_PRIVATE).getBoolean(SP_IS_AGREEMENT, false)

    /** The user agreed to the privacy terms: stores that and goes on with the start. */
    fun onPrivacyAgreed() {
        // apply writes in the background, but the in-memory value is already true for the
        // isAgreementAccepted check.
        getSharedPreferences(packageName, Context.MODE_PRIVATE).edit().putBoolean(SP_IS_AGREEMENT, true).apply()
        continueAfterAgreement()
    }

    private fun continueAfterAgreement() {
        onAgreementAccepted()
        // initAsync and the ad-option fetch run as separate coroutines, so an initAsync that
        // suspends does not delay the fetch.
        mainScope.launch { initAsync(AdSlotHelper.channel(this@AhzyApplication)) }
        loadAdOptions { }
    }

    private inner class ResumeHookCallbacks : ActivityLifecycleCallbacks {
        /**
         * A resume in any activity of the process calls onResumeHook.
         */
        override fun onActivityResumed(activity: Activity) = onResumeHook()
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        const val SP_IS_AGREEMENT = "sp_is_agreement"
        private const val TAG = "AhzyApplication"
    }
}
