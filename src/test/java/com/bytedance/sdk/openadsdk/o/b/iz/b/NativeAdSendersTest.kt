/*
 * Calls b, qp and iz, each built on an adapter from the o.b.b.b package cast to a raw Function. It
 * checks that the app's TTNativeAd listeners receive the events, with the ad handed over as a v
 * instance. The easy-play path also runs the other way: the sender's b() returns the listener's
 * estimated interaction area. Null listeners or null peers must drop events, and an event without
 * its arguments must not reach the listener.
 */
package com.bytedance.sdk.openadsdk.o.b.iz.b

import android.util.SparseArray
import android.view.View
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.dislike.filter.v
import com.bytedance.sdk.openadsdk.yk.qp.iz.cd
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The adapters are raw Functions, as the shell's Java code sees them. */
@Suppress("UNCHECKED_CAST")
private fun Any.asPeer() = this as java.util.function.Function<SparseArray<Any>, Any>

@RunWith(RobolectricTestRunner::class)
class NativeAdSendersTest {

    private val view = View(RuntimeEnvironment.getApplication())
    // A cd built from a lambda that returns null; the tests need only an instance to pass along.
    private val adData = cd { null }

    @Test
    fun theSendersReachTheAppsListenersThroughTheAdapters() {
        val calls = mutableListOf<String>()
        val interaction = object : TTNativeAd.AdInteractionListener {
            // The check ad is v shows the listener gets a v instance rather than the raw adData.
            override fun onAdClicked(view: View?, ad: TTNativeAd?) { calls += "clicked ${view === this@NativeAdSendersTest.view} ${ad is v}" }
            override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) { calls += "creative ${ad is v}" }
            override fun onAdShow(ad: TTNativeAd?) { calls += "show ${ad is v}" }
        }
        val sender = b(com.bytedance.sdk.openadsdk.o.b.b.b.b(interaction).asPeer())
        // b(view, ad), iz(view, ad) and b(ad) reach onAdClicked, onAdCreativeClick and onAdShow
        // respectively.
        sender.b(view, adData)
        sender.iz(view, adData)
        sender.b(adData)
        qp(com.bytedance.sdk.openadsdk.o.b.b.b.qp { v, w, h, express -> calls += "render ${v === view} $w $h $express" }.asPeer())
            .b(view, 320f, 50f, true)
        assertEquals(listOf("clicked true true", "creative true", "show true", "render true 320.0 50.0 true"), calls)
    }

    @Test
    fun theEasyPlayWidgetGetsItsEventsAndAnswersItsArea() {
        val area = JSONObject().put("w", 10)
        val calls = mutableListOf<String>()
        val widget = object : TTNativeAd.EasyPlayWidgetListener {
            override fun onInfo(info: JSONObject?) { calls += "info ${info?.get("a")}" }
            override fun getEstimatedInteractionArea() = area
            override fun onCanRenderSuccess(info: JSONObject?) { calls += "success" }
            override fun onCanRenderFail(info: JSONObject?) { calls += "fail" }
            override fun onClose() { calls += "close" }
        }
        val sender = iz(com.bytedance.sdk.openadsdk.o.b.b.b.iz(widget).asPeer())
        // The JSON passes through, so info.get("a") reads 1. null is accepted by iz and qp, which
        // reach onCanRenderSuccess and onCanRenderFail.
        sender.b(JSONObject().put("a", 1))
        sender.iz(null)
        sender.qp(null)
        sender.iz()
        // The area JSONObject returns as the same instance the listener gave.
        assertSame(area, sender.b())
        assertEquals(listOf("info 1", "success", "fail", "close"), calls)
    }

    @Test
    fun aNullListenerOrHandlerDropsTheEvents() {
        // With a null listener behind the adapter, or a null peer, b() returns null.
        assertNull(iz(com.bytedance.sdk.openadsdk.o.b.b.b.iz(null).asPeer()).b())
        assertNull(iz(null).b())
        b(null).b(adData)
        // An adapter with a null listener answers null to code 141103.
        assertNull(com.bytedance.sdk.openadsdk.o.b.b.b.b(null).apply(SparseArray<Any>().apply { put(-99999987, 141103) }))
        var called = false
        // Code 141101 arrives with no view, size or flag arguments, and the lambda is not invoked.
        com.bytedance.sdk.openadsdk.o.b.b.b.qp { _, _, _, _ -> called = true }.apply(SparseArray<Any>().apply { put(-99999987, 141101) })
        assertTrue(!called)
    }
}
