/*
 * Checks the mediation caller classes that talk to the app through a peer Function taking a
 * SparseArray. The senders turn method calls into events that the adapter passes to the app's
 * listener; the proxies turn property reads into queries and cast the answers. Each app listener
 * is wrapped in its adapter, such as ExpressRenderCallbackFunction or DislikeCallbackFunction,
 * cast to a raw Function with asPeer, and given to the caller. A test therefore passes only if
 * both sides agree on every event code and argument position. With a null peer, senders must drop
 * events and proxies must return zero, null or empty values.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.proxy.caller

import android.util.SparseArray
import android.view.View
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationDislikeCallback
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationSplashRequestInfo
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationViewBinder
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.bytedance.sdk.openadsdk.mediation.ad.bridge.callback.wrapper.NativeAdWrapper
import com.bytedance.sdk.openadsdk.mediation.ad.bridge.proxy.model.ExpressViewParams
import com.bytedance.sdk.openadsdk.mediation.ad.callback.adapter.DislikeCallbackFunction
import com.bytedance.sdk.openadsdk.mediation.ad.callback.adapter.ExpressRenderCallbackFunction
import com.bytedance.sdk.openadsdk.mediation.ad.callback.adapter.NativeToBannerFunction
import com.bytedance.sdk.openadsdk.mediation.ad.callback.adapter.ShakeViewCallbackFunction
import com.bytedance.sdk.openadsdk.mediation.ad.callback.adapter.SplashRequestInfoFunction
import com.bytedance.sdk.openadsdk.mediation.ad.callback.adapter.ViewBinderFunction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The adapters are raw Functions, as the shell's Java code sees them. */
@Suppress("UNCHECKED_CAST")
private fun Any.asPeer() = this as java.util.function.Function<SparseArray<Any>, Any>

@RunWith(RobolectricTestRunner::class)
class MediationCallersTest {

    // A single View shared by the tests, so identity checks (===, assertSame) can show that the
    // exact view reached the listener.
    private val view = View(RuntimeEnvironment.getApplication())

    @Test
    fun theSendersReachTheAppsListenersThroughTheAdapters() {
        val calls = mutableListOf<String>()
        val render = object : MediationExpressRenderListener {
            override fun onRenderFail(v: View?, msg: String?, code: Int) { calls += "fail ${v === view} $msg $code" }
            override fun onRenderSuccess(v: View?, w: Float, h: Float, express: Boolean) { calls += "success $w $h $express" }
            override fun onAdClick() { calls += "click" }
            override fun onAdShow() { calls += "show" }
        }
        val renderSender = ExpressRenderEventSender(ExpressRenderCallbackFunction(render).asPeer())
        // b(view, 320f, 50f, true) reaches onRenderSuccess with width 320.0, height 50.0 and the
        // express flag true.
        renderSender.b(view, 320f, 50f, true)
        renderSender.sendRenderFail(view, "timeout", 3)
        renderSender.sendRenderShow()
        renderSender.sendRenderClick()
        val dislike = DislikeEventSender(DislikeCallbackFunction(object : IMediationDislikeCallback {
            override fun onSelected(position: Int, value: String?) { calls += "selected $position $value" }
            override fun onCancel() { calls += "cancel" }
            override fun onShow() { calls += "dislike shown" }
        }).asPeer())
        dislike.sendShow()
        dislike.sendSelected(1, "boring")
        dislike.sendCancel()
        ShakeEventSender(ShakeViewCallbackFunction { calls += "dismissed" }.asPeer()).sendDismissed()
        // The list records calls in the order sent, so each sender must have reached its listener
        // before the next line runs.
        assertEquals(listOf("success 320.0 50.0 true", "fail true timeout 3", "show", "click", "dislike shown",
            "selected 1 boring", "cancel", "dismissed"), calls)
    }

    @Test
    fun theProxiesCastTheAnswersOfTheQueryAdapters() {
        val binder = object : IMediationViewBinder {
            override fun getLayoutId() = 1
            override fun getTitleId() = 2
            override fun getDecriptionTextId() = 3
            override fun getCallToActionId() = 4
            override fun getIconImageId() = 5
            override fun getMainImageId() = 6
            override fun getMediaViewId() = 7
            override fun getSourceId() = 8
            override fun getGroupImage1Id() = 9
            override fun getGroupImage2Id() = 10
            override fun getGroupImage3Id() = 11
            override fun getLogoLayoutId() = 12
            override fun getShakeViewContainerId() = 13
            override fun getExtras() = mapOf("badge" to 14)
        }
        // All twelve int getters must come back as 1 to 12 in order, which catches any two ids
        // read under swapped codes. getShakeViewContainerId (13) is not read here.
        val ids = ViewBinderIdProxy(ViewBinderFunction(binder).asPeer())
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12), listOf(ids.layoutId, ids.titleId,
            ids.descriptionTextId, ids.callToActionId, ids.iconImageId, ids.mainImageId, ids.mediaViewId, ids.sourceId,
            ids.groupImage1Id, ids.groupImage2Id, ids.groupImage3Id, ids.logoLayoutId))
        // extras passes the app's map through as {"badge":14}.
        assertEquals(mapOf("badge" to 14), ids.extras)
        val info = SplashInfoProxy(SplashRequestInfoFunction(object : IMediationSplashRequestInfo {
            override fun getAdnName() = "gdt"
            override fun getAdnSlotId() = "slot"
            override fun getAppId() = null
            override fun getAppkey() = "key"
        }).asPeer())
        // A null appId from the app comes back as an empty string, while the other three strings
        // pass unchanged.
        assertEquals(listOf("gdt", "slot", "", "key"), listOf(info.adnName, info.adnSlotId, info.appId, info.appKey))
        var nativeAd: Any? = null
        // The lambda records what the adapter hands it, which must be a NativeAdWrapper, and
        // returns the shared view as the banner.
        val banner = ExpressViewProvider(NativeToBannerFunction { ad -> nativeAd = ad; view }.asPeer())
        // assertSame requires the very View the lambda returned, not merely an equal one.
        assertSame(view, banner.getView(ExpressViewParams()))
        assertEquals(true, nativeAd is NativeAdWrapper)
    }

    @Test
    fun aNullPeerAnswersZeroValues() {
        // With a null peer, int reads give 0 and object reads give null.
        val ids = ViewBinderIdProxy(null)
        assertEquals(0, ids.layoutId)
        assertNull(ids.extras)
        assertNull(SplashInfoProxy(null).adnName)
        assertNull(ExpressViewProvider(null).getView(ExpressViewParams()))
        // These calls only have to return without throwing, since there is no listener to record
        // them.
        ExpressRenderEventSender(null).b(view, 1f, 1f, false)
        DislikeEventSender(null).sendCancel()
        // A wrapper around a null listener differs from a null peer: appKey reads "" here, while
        // adnName from a null peer reads null.
        assertEquals("", SplashInfoProxy(SplashRequestInfoFunction(null).asPeer()).appKey)
    }
}
