/*
 * Splash listener base that makes subclasses handle click, close, show and load failure. Load
 * success and the render results are final no-ops, and SplashLoadListener handles those itself.
 */
package app.ads.splash

import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative

abstract class AbstractSplashListener : TTAdNative.CSJSplashAdListener,
    CSJSplashAd.SplashAdListener {

    abstract override fun onSplashAdClick(ad: CSJSplashAd?)

    abstract override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int)

    abstract override fun onSplashAdShow(ad: CSJSplashAd?)

    abstract override fun onSplashLoadFail(error: CSJAdError?)

    final override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
    }

    final override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
    }

    final override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
    }
}
