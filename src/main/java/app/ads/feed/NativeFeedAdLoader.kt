/*
 * Receives feed-ad load results. Failures and empty results are reported to the global callback.
 * The first loaded ad is stored in the helper and given a dislike callback, and an express ad is
 * rendered into the layout through NativeExpressRenderListener. The delegate is notified before
 * the global callback on both paths.
 */
package app.ads.feed

import android.widget.FrameLayout
import app.ads.callback.GlobalCallbackHolder
import com.welsalia.topon.TopOnGlobalCallBack
import com.welsalia.topon.module.nativee.NativeAdHelper2
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import logging.AdLog

class NativeFeedAdLoader(
    val layout: FrameLayout,
    val helper: NativeAdHelper2,
    val delegate: FeedAdDefaultListener?,
    val placementId: String,
) : TTAdNative.FeedAdListener {
    override fun onError(p0: Int, p1: String?) {
        AdLog.logger.error("onError, i: $p0, s: $p1")
        delegate?.onError(p0, p1)
        GlobalCallbackHolder.callback?.onAdFailed(
            TopOnGlobalCallBack.AdType.NATIVE,
            placementId,
            p1,
        )
    }

    override fun onFeedAdLoad(list: List<TTFeedAd>?) {
        AdLog.logger.info("onFeedAdLoad, list: $list")
        delegate?.onFeedAdLoad(list)
        // A null or empty list falls through to the elvis branch below and reports "native ad is
        // empty"; the let block itself always yields Unit.
        list?.takeIf {
            it.isNotEmpty()
        }?.let {
            // Only the first ad is used; for a list of three ads, elements 1 and 2 are dropped.
            helper.mTTFeedAd = list[0]
            GlobalCallbackHolder.callback?.onAdLoaded(
                TopOnGlobalCallBack.AdType.NATIVE,
                NativeAdHelper2.getEcpmInfo(helper),
                placementId,
            )
            // onAdLoaded is reported before this check, so a null first element still produces a
            // loaded event.
            if (helper.mTTFeedAd == null) {
                AdLog.logger.error("请先加载广告或等待广告加载完毕后再调用show方法")
                return@let
            }
            val nativeDislikeCallback = NativeDislikeCallback(layout)
            helper.mTTFeedAd!!.setDislikeCallback(helper.mActivity, nativeDislikeCallback)
            val mediationManager = helper.mTTFeedAd!!.mediationManager
            // Non-express ads get the dislike callback but are neither rendered nor added to the
            // layout here.
            if (mediationManager.isExpress) {
                val nativeExpressRenderListener = NativeExpressRenderListener(
                    layout,
                    helper,
                    delegate,
                    placementId,
                )
                helper.mTTFeedAd!!.setExpressRenderListener(nativeExpressRenderListener)
                helper.mTTFeedAd!!.render()
            }
        } ?: GlobalCallbackHolder.callback?.onAdFailed(
            TopOnGlobalCallBack.AdType.NATIVE,
            placementId,
            "native ad is empty",
        )
    }
}
