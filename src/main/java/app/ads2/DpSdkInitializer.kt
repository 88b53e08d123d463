/*
 * Builds a dp SDK config, attaches the privacy controller, initialises the SDK with a named JSON
 * settings file and then starts it. Whether start succeeded is passed to the caller's callback.
 * The controller is set on the config before init, so the config that init receives already
 * carries it.
 */
package app.ads2

import android.content.Context
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.rallevik.playsbyfancheng.app.MyApplication
import com.rallevik.playsbyfancheng.app.MyApplication.AdSdkInitCallback.MiniVideoCallback

object DpSdkInitializer {

    fun initSdk(application: MyApplication, callback: MiniVideoCallback) {
        // A missing preferences file or key gives normal font; only a stored true selects
        // extra-large.
        val sp = application.getSharedPreferences("sp_dpsdk", Context.MODE_PRIVATE)
        val sdkConfig = DPSdkConfig.Builder()
            .debug(true)
            .disableABTest(false)
            .newUser(false)
            .aliveSeconds(0)
            .fontStyle(if (sp?.getBoolean("sp_key_xl_font", false) == true) DPSdkConfig.ArticleDetailListTextStyle.FONT_XL else DPSdkConfig.ArticleDetailListTextStyle.FONT_NORMAL)
            .luckConfig(
                DPSdkConfig.LuckConfig()
                    .application(application)
                    .enableLuck(false)
            )
            .build()

        sdkConfig.setPrivacyController(DpPrivacyController())

        // 初始化穿山甲SDK
        DPSdk.init(
            application,
            "SDK_Setting_5739342.json",
            sdkConfig
        )

        // 启动SDK，结果回调给调用方
        DPSdk.start(StartListenerWrapper(callback))
    }
}
