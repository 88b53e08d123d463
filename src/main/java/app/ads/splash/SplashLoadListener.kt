/*
 * Handles splash load results for a SplashAdLoader. On success it stores the ad and attaches the
 * splash view, but only when the activity is resumed, the loader is active and a container is set.
 * It then wires SplashAdListenerAdapter for later events. Load failure, click, show and close go
 * first to the optional delegate, then to the global callback under SPLASH. Render results are
 * only logged.
 */
package app.ads.splash

import androidx.lifecycle.Lifecycle
import app.ads.callback.GlobalCallbackHolder
import com.welsalia.topon.TopOnGlobalCallBack
import com.welsalia.topon.module.splash.GroMoreSplashAdActivity
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import logging.AdLog

class SplashLoadListener(
    delegateListener: GroMoreSplashAdActivity.SplashCallback?,
    val host: SplashAdLoader,
) : TTAdNative.CSJSplashAdListener {
    /**
     * This assignment compiles only because SplashCallback is a subtype of AbstractSplashListener.
     */
    val delegate: AbstractSplashListener? = delegateListener

    override fun onSplashLoadSuccess(p0: CSJSplashAd) {
        AdLog.logger.info("onSplashLoadSuccess, csjSplashAd: $p0")
        // Stored before the state check so getEcpmInfo can read it for the loaded event below.
        this.host.splashAd = p0
        //展示开屏广告之前检查Activity的状态，只有处于RESUMED状态且加载器仍有效时才处理
        if (this.host
                .mActivity
                .lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
            this.host.active
        ) {
            this.host.container?.also { viewGroup ->
                p0.setSplashAdListener(SplashAdListenerAdapter(delegate, host))
                viewGroup.removeAllViews()
                viewGroup.addView(p0.splashView)
            }
        }
        // Reported even when the view was not attached, for example if the activity was paused.
        GlobalCallbackHolder.callback?.onAdLoaded(
            TopOnGlobalCallBack.AdType.SPLASH,
            SplashAdLoader.getEcpmInfo(this.host),
            this.host.mPlacementId,
        )
    }

    override fun onSplashLoadFail(p0: CSJAdError?) {
        AdLog.logger.error("onSplashLoadFail, p0: $p0")
        delegate?.onSplashLoadFail(p0)
        GlobalCallbackHolder.callback?.onAdFailed(
            TopOnGlobalCallBack.AdType.SPLASH,
            host.mPlacementId,
            p0?.msg,
        )
    }

    override fun onSplashRenderFail(p0: CSJSplashAd?, p1: CSJAdError?) {
        AdLog.logger.error("onSplashRenderFail, p0: $p0, p1: $p1")
    }

    override fun onSplashRenderSuccess(p0: CSJSplashAd?) {
        AdLog.logger.info("onSplashRenderSuccess, p0: $p0")
    }

    /**
     * Receives show, click and close events once the splash view is attached, and reads ecpm from
     * the host at each event.
     */
    class SplashAdListenerAdapter(
        val delegate: AbstractSplashListener?,
        val host: SplashAdLoader,
    ) : CSJSplashAd.SplashAdListener {
        override fun onSplashAdClick(p0: CSJSplashAd?) {
            AdLog.logger.info("onSplashAdClick, p0: $p0")
            delegate?.onSplashAdClick(p0)
            GlobalCallbackHolder.callback?.onAdClick(
                TopOnGlobalCallBack.AdType.SPLASH,
                SplashAdLoader.getEcpmInfo(host),
                host.mPlacementId,
            )
        }

        override fun onSplashAdClose(p0: CSJSplashAd?, p1: Int) {
            AdLog.logger.info("onSplashAdClose, p0: $p0, p1: $p1")
            // Clears the container before notifying, so the delegate and the global callback run
            // after the splash view is gone.
            this.host.container?.removeAllViews()
            delegate?.onSplashAdClose(p0, p1)
            GlobalCallbackHolder.callback?.onAdClose(
                TopOnGlobalCallBack.AdType.SPLASH,
                SplashAdLoader.getEcpmInfo(host),
                host.mPlacementId,
            )
        }

        override fun onSplashAdShow(p0: CSJSplashAd?) {
            AdLog.logger.info("onSplashAdShow, p0: $p0")
            delegate?.onSplashAdShow(p0)
            GlobalCallbackHolder.callback?.onAdShow(
                TopOnGlobalCallBack.AdType.SPLASH,
                SplashAdLoader.getEcpmInfo(host),
                host.mPlacementId,
            )
        }
    }
}
