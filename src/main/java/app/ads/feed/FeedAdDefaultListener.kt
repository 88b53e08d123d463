/*
 * Base feed-ad listener whose render, click and show callbacks are final no-ops, so subclasses can
 * customize only onError and onFeedAdLoad.
 */
package app.ads.feed

import android.view.View
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener

open class FeedAdDefaultListener : TTAdNative.FeedAdListener, MediationExpressRenderListener {
    /**
     * Throws unless a subclass overrides it; NativeFeedAdLoader calls this before its global
     * failure callback, so a throw here skips that callback.
     */
    override fun onError(p0: Int, p1: String?) {
        throw NullPointerException()
    }

    override fun onFeedAdLoad(p0: List<TTFeedAd>?) {
        throw NullPointerException()
    }

    final override fun onAdClick() {
        // ignore
    }

    final override fun onAdShow() {
        // ignore
    }

    final override fun onRenderFail(p0: View?, p1: String?, p2: Int) {
        // ignore
    }

    final override fun onRenderSuccess(p0: View?, p1: Float, p2: Float, p3: Boolean) {
        // ignore
    }
}
