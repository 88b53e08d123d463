/*
 * Handles render and interaction events for an express feed ad. Click, show and render failure are
 * reported to the global callback under NATIVE with the placement id. A successful render moves
 * the ad's view into the host layout.
 */
package app.ads.feed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.callback.GlobalCallbackHolder
import com.welsalia.topon.TopOnGlobalCallBack
import com.welsalia.topon.module.nativee.NativeAdHelper2
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import logging.AdLog

class NativeExpressRenderListener(
    val layout: FrameLayout,
    val helper: NativeAdHelper2,
    delegate: FeedAdDefaultListener?,
    val placementId: String,
) : MediationExpressRenderListener {
    override fun onAdClick() {
        AdLog.logger.info("onAdClick")
        // Ecpm info is read from the helper at event time, so it reflects whichever ad the helper
        // holds at that moment.
        GlobalCallbackHolder.callback?.onAdClick(
            TopOnGlobalCallBack.AdType.NATIVE,
            NativeAdHelper2.getEcpmInfo(helper),
            placementId,
        )
    }

    override fun onAdShow() {
        AdLog.logger.info("onAdShow")
        GlobalCallbackHolder.callback?.onAdShow(
            TopOnGlobalCallBack.AdType.NATIVE,
            NativeAdHelper2.getEcpmInfo(helper),
            placementId,
        )
    }

    override fun onRenderFail(p0: View?, p1: String?, p2: Int) {
        AdLog.logger.error("onRenderFail, view: $p0, s: $p1, i: $p2")
        GlobalCallbackHolder.callback?.onAdFailed(
            TopOnGlobalCallBack.AdType.NATIVE,
            placementId,
            p1,
        )
    }

    override fun onRenderSuccess(p0: View?, p1: Float, p2: Float, p3: Boolean) {
        AdLog.logger.info("onRenderSuccess, view: $p0, v: $p1, v1: $p2, b: $p3")
        helper.mTTFeedAd?.also { ad ->
            val view: View = ad.adView
            // Detaches the view from any previous parent first, since Android rejects adding a
            // view that already has one.
            view.parent?.let { viewParent ->
                (viewParent as? ViewGroup)?.removeView(view)
            }
            // Clears earlier content so the layout holds only this ad.
            layout.removeAllViews()
            layout.addView(view)
        }
    }
}
