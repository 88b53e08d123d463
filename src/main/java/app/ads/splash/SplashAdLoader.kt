/*
 * Holds per-request splash state. It creates an ad native from the SDK for the activity and
 * registers a lifecycle observer. It also holds the container and loaded ad that
 * SplashLoadListener fills and reads.
 */
package app.ads.splash

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.welsalia.topon.module.splash.GroMoreSplashAdActivity
import com.welsalia.topon.module.splash.SplashAdHelperObserver
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

class SplashAdLoader(
    val mActivity: FragmentActivity,
    val mPlacementId: String,
    val timeoutMs: Int,
    delegateListener: GroMoreSplashAdActivity.SplashCallback?,
) {
    /**
     * Must be set before load success, otherwise the splash view is never attached.
     */
    var container: ViewGroup? = null

    var splashAd: CSJSplashAd? = null

    val listener: SplashLoadListener

    val adNative: TTAdNative

    /**
     * Starts true; load success attaches the view only while this is true.
     */
    var active: Boolean

    init {
        this.listener = SplashLoadListener(delegateListener, this)
        this.adNative = TTAdSdk.getAdManager().createAdNative(mActivity)
        this.active = true
        this.mActivity.lifecycle.addObserver(SplashAdHelperObserver(this))
    }

    companion object {
        /**
         * Null until an ad is loaded, or when the ad has no mediation manager.
         */
        fun getEcpmInfo(splashAdLoader: SplashAdLoader): MediationAdEcpmInfo? {
            return splashAdLoader.splashAd?.mediationManager?.showEcpm
        }
    }
}
