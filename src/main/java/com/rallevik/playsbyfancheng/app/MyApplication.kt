/*
 * Sets up this app's ad and content SDKs and shares their readiness through one lazily created
 * AppViewModel. onAppCreate stores the singleton, sets the download endpoint, then registers Koin
 * modules and MMKV after the base setup. initAsync suspends until the ad SDK's start reports back;
 * on success it also starts the short-drama and mini-video SDKs, whose readiness is posted to the
 * view model. loadAdOptions needs the stored agreement flag, installs the advertising plugin, and
 * wraps the caller's callback so search-ad and teenager setup run first.
 */
package com.rallevik.playsbyfancheng.app

import app.ads2.CrashCallback
import app.ads2.AdSdkCallback
import app.ads2.DjxPrivacyController
import ads.DjxStartCallback
import app.ads2.DpSdkInitializer
import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.welsalia.advertising.StoreAdvertisingPlugin
import com.welsalia.common.AdSlotHelper
import com.welsalia.common.AhzyApplication
import com.welsalia.common.IAhzyParamsProvider
import com.welsalia.common.data.bean.StoreType
import com.welsalia.common.module.mine.shortcut.ShortcutConfig
import com.welsalia.teenager.ITeenagerPlugin
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.rallevik.playsbyfancheng.viewmodel.AppViewModel
import com.tencent.mmkv.MMKV
import app.di.AppModules
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.logcat
import network.DownloadInfo
import org.koin.core.context.loadKoinModules
import org.koin.java.KoinJavaComponent
import searchad.ui.SearchAdDisplayer

class MyApplication : AhzyApplication() {

    /**
     * Made once on first access by the AndroidViewModelFactory rather than an activity's
     * ViewModelStore, so every readiness flag written below lands on this same object.
     */
    val appViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(this).create(AppViewModel::class.java)
    }

    override fun getStoreType(): StoreType = StoreType.ERMA

    /**
     * Execution stays at the suspension until TTAdSdk.start calls fail or success; the resumed
     * Boolean is not read, so super.initAsync runs after either outcome.
     */
    override suspend fun initAsync(umengChannel: String) {
        logcat("穿山甲init")
        suspendCancellableCoroutine<Boolean> { continuation ->
            val ttAdConfig = TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .supportMultiProcess(true)
                .useMediation(true)
                .debug(false)
            ttAdConfig.customController(CrashCallback())
            TTAdSdk.init(this, ttAdConfig.build())
            TTAdSdk.start(AdSdkCallback(object : TTAdSdk.Callback{
                override fun fail(code: Int, msg: String?) {
                    continuation.resume(false)
                    logcat("穿山甲init fail msg = $msg")
                }
                override fun success() {
                    continuation.resume(true)
                    logcat("穿山甲init success")

                    // The start callback is built first and handed to DJXSdk.start inside also,
                    // after DJXSdk.init; postValue lets the result be posted from whatever thread
                    // delivers it.
                    DjxStartCallback{

                        logcat("穿山甲init 短剧 $it")

                        appViewModel.shortDramaReady.postValue(it)
                    }.also {
                        val config = DJXSdkConfig.Builder()
                            .debug(true)
                            .newUser(true)
                            .build()

                        config.privacyController = DjxPrivacyController()
                        // instance is the companion field assigned in onAppCreate, so this relies
                        // on onAppCreate having run before the ad SDK reports success.
                        DJXSdk.init(instance, "SDK_Setting_YOUR_APP_ID.json", config)
                        DJXSdk.start(it)
                    }

                    // An exception from mini-video setup is printed and kept inside the success
                    // callback; in that case miniVideoReady is never posted.
                    try {
                        DpSdkInitializer.initSdk(instance) {
                            logcat("穿山甲init 小视频  $it")
                            appViewModel.miniVideoReady.postValue(it)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

            }))
        }
        super.initAsync(umengChannel)
        logcat("穿山甲init finish")
    }

    override fun loadAdOptions(adOptionLoadedCallback: suspend () -> Unit) {
        val storeAdvertisingPlugin = StoreAdvertisingPlugin()
        val application = KoinJavaComponent.get<Application>(Application::class.java)
        val sharedPreferences = application.getSharedPreferences(application.packageName, Context.MODE_PRIVATE)
        // A missing key reads as false, so registration throws until the agreement flag has been
        // stored as true.
        if (!sharedPreferences.getBoolean("sp_is_agreement", false)) {
            throw Throwable("please register storeAdvertisingPlugin after privacy policy agreed")
        }
        AdSlotHelper.storeAdvertisingPlugin = storeAdvertisingPlugin
        (application as IAhzyParamsProvider).isDebug()

        AdSlotHelper.storeAdvertisingPlugin?.setBaseUrl(application, "https://api.backend.example")
        AdSlotHelper.storeAdvertisingPlugin?.setTimeout(5000)

        // The caller's callback runs only after search-ad and teenager-plugin setup, and
        // adOptionsReady becomes true only if that callback returns without throwing.
        super.loadAdOptions {
            AdSlotHelper.loadSearchAd(SearchAdDisplayer(), false, false)

            // 初始化
            AdSlotHelper.teenagerPlugin = ITeenagerPlugin.instance // 青少年模式使用
            AdSlotHelper.teenagerPlugin?.init(
                KoinJavaComponent.get<Application>(Application::class.java) as AhzyApplication
            )

            adOptionLoadedCallback()
            appViewModel.adOptionsReady.value = true
        }
    }

    override fun getShortcutConfig(): ShortcutConfig = ShortcutConfig(
        "103626904",
        "103624974",
        "103624681"
    )

    override fun onAgreementAccepted() {
        appViewModel.agreementAccepted.value = true
    }

    override fun isDebug() {

    }

    override fun getVersionCode() = packageManager.getPackageInfo(packageName, 0).versionCode

    override fun onResumeHook() {}

    override fun onAppCreate() {
        instance = this

        DownloadInfo.protocol = "https"
        DownloadInfo.host = "api.backend.example"
        // The string parses to 443.
        DownloadInfo.port = "443".toInt()

        // The endpoint and instance are assigned before the base onAppCreate runs.
        super.onAppCreate()

        // The Koin modules and MMKV are registered only after the base onAppCreate returns.
        loadKoinModules(listOf(AppModules.viewModelModule, AppModules.networkModule))
        // 初始化MMKV
        MMKV.initialize(this, filesDir.absolutePath + "/mmkv")

    }

    object AdSdkInitCallback {
        typealias MiniVideoCallback = (Boolean) -> Unit
    }

    companion object {
        /**
         * Only this class can assign it; reading it before onAppCreate throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: MyApplication
            private set
    }
}
