/*
 * Checks that calls on b, qp, yo and iz, each built around a handler cast to a raw Function, reach
 * the app's mediation listeners in order. The handlers are imported under readable aliases. It
 * also checks the handler bases that take token events and answer a values query. Each handler
 * reads an event code under -99999987 and its arguments under 0, 1 and so on; a query may also
 * carry a class under -99999985. The tests pin the order of listener calls, the single cached
 * answer to the values query, and that null peers or listeners drop events without throwing.
 */
package com.bytedance.sdk.openadsdk.mediation.iz.iz.b

import android.os.Bundle
import android.util.SparseArray
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.IMediationDrawAdTokenCallback
import com.bytedance.sdk.openadsdk.mediation.IMediationInterstitialFullAdListener
import com.bytedance.sdk.openadsdk.mediation.IMediationNativeAdTokenCallback
import com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo
import com.bytedance.sdk.openadsdk.mediation.MediationAppDialogClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.bytedance.sdk.openadsdk.mediation.iz.b.iz.b as DrawTokenHandler
import com.bytedance.sdk.openadsdk.mediation.iz.b.iz.iz as InterstitialHandler
import com.bytedance.sdk.openadsdk.mediation.iz.b.iz.nr as DialogClickHandler
import com.bytedance.sdk.openadsdk.mediation.iz.b.iz.qp as NativeTokenHandler
import com.bytedance.sdk.openadsdk.mediation.iz.b.iz.yo as PreloadInfoHandler
import com.bytedance.sdk.openadsdk.mediation.iz.iz.iz.b as DrawEventBase
import com.bytedance.sdk.openadsdk.mediation.iz.iz.iz.iz as NativeEventBase

/** The adapters are raw Functions, as the shell's Java code sees them. */
@Suppress("UNCHECKED_CAST")
private fun Any.asPeer() = this as java.util.function.Function<SparseArray<Any>, Any>

@RunWith(RobolectricTestRunner::class)
class MediationSendersTest {

    // Minimal draw and native handlers whose token-event overrides ignore their input; drawHandler
    // also serves the null-input check.
    private val drawHandler = object : DrawEventBase() {
        override fun b(event: String?, wrapper: com.bytedance.sdk.openadsdk.m.b.iz.b.iz?) {}
    }
    private val nativeHandler = object : NativeEventBase() {
        override fun b(eventType: String?, wrapper: com.bytedance.sdk.openadsdk.m.b.iz.b.qp?) {}
    }

    @Test
    fun theSendersReachTheAppsListenersThroughTheHandlers() {
        val calls = mutableListOf<String>()
        val draw = b(DrawTokenHandler(object : IMediationDrawAdTokenCallback {
            override fun onAdTokenLoaded(token: String?, info: com.bytedance.sdk.openadsdk.mediation.iz.b.b.b?) { calls += "draw $token ${info != null}" }
            override fun onAdTokenLoadedFail(code: Int, msg: String?) { calls += "draw fail $code $msg" }
        }).asPeer())
        // A string token with a handler reaches onAdTokenLoaded with a non-null info, while an int
        // code and message reach onAdTokenLoadedFail.
        draw.b("t1", drawHandler)
        draw.b(5, "no fill")
        val native = qp(NativeTokenHandler(object : IMediationNativeAdTokenCallback {
            override fun onAdTokenLoaded(token: String?, info: com.bytedance.sdk.openadsdk.mediation.iz.b.b.qp?) { calls += "native $token" }
            override fun onAdTokenLoadedFail(code: Int, msg: String?) { calls += "native fail $code" }
        }).asPeer())
        native.b("t2", nativeHandler)
        // A null message is accepted; the native fail listener records only the code.
        native.b(6, null)
        yo(DialogClickHandler { calls += "button $it" }.asPeer()).b(2)
        val reward = Bundle().apply { putInt("amount", 3) }
        val interstitial = iz(InterstitialHandler(object : IMediationInterstitialFullAdListener {
            override fun onAdShow() {}
            override fun onAdVideoBarClick() {}
            override fun onAdClose() {}
            override fun onVideoComplete() {}
            override fun onSkippedVideo() {}
            override fun onInterstitialFullShowFail(code: Int, message: String?) { calls += "show fail $code $message" }
            override fun onVideoError() { calls += "video error" }
            override fun onAdOpened() { calls += "opened" }
            override fun onAdLeftApplication() { calls += "left" }
            override fun onRewardVerify(bundle: Bundle?) { calls += "reward ${bundle === reward}" }
        }).asPeer())
        // b(7, "expired") reaches onInterstitialFullShowFail. f, l and am reach onVideoError,
        // onAdOpened and onAdLeftApplication, in the order of the expected list.
        interstitial.b(7, "expired")
        interstitial.f()
        interstitial.l()
        interstitial.am()
        // The reward Bundle must arrive as the same instance, which bundle === reward checks.
        interstitial.b(reward)
        // Overrides left empty record nothing, so the list holds only the calls traced above, in
        // call order.
        assertEquals(listOf("draw t1 true", "draw fail 5 no fill", "native t2", "native fail 6", "button 2",
            "show fail 7 expired", "video error", "opened", "left", "reward true"), calls)
    }

    @Test
    fun theHandlerBasesPassTokenEventsOnAndAnswerTheValuesQuery() {
        val events = mutableListOf<String>()
        val handler = object : NativeEventBase() {
            override fun b(eventType: String?, wrapper: com.bytedance.sdk.openadsdk.m.b.iz.b.qp?) { events += "$eventType ${wrapper != null}" }
        }
        // Code 270028 with "click" at 0 and a Function at 1 reaches the override with a non-null
        // wrapper. Code 270031 is ignored, so events holds one entry.
        handler.apply(SparseArray<Any>().apply { put(-99999987, 270028); put(0, "click"); put(1, java.util.function.Function<Any, Any?> { null }) })
        handler.apply(SparseArray<Any>().apply { put(-99999987, 270031); put(0, "ignored") })
        assertEquals(listOf("click true"), events)
        // Querying -99999986 twice returns the same object, so the handler keeps one values
        // instance rather than building a new one per query.
        val values = handler.apply(SparseArray<Any>().apply { put(-99999987, -99999986) })
        assertSame(values, handler.apply(SparseArray<Any>().apply { put(-99999987, -99999986) }))
        // A null SparseArray gives null.
        assertNull(drawHandler.apply(null))
    }

    @Test
    fun thePreloadInfoAnswersItsQueries() {
        val slot = AdSlot.Builder().setCodeId("c1").build()
        val handler = PreloadInfoHandler(object : IMediationPreloadRequestInfo {
            override fun getAdType() = 5
            override fun getAdSlot() = slot
            override fun getPrimeRitList() = listOf("r1")
        })
        // Local helper that puts the code under -99999987 and the class under -99999985; cls
        // defaults to null and is still put.
        fun query(code: Int, cls: Class<*>? = null) = handler.apply(SparseArray<Any>().apply { put(-99999987, code); put(-99999985, cls) })
        assertEquals(5, query(271044))
        // The AdSlot comes back converted to a SparseArray, with its code id "c1" under 260004.
        assertEquals("c1", (query(271045) as SparseArray<*>).get(260004))
        assertEquals(listOf("r1"), query(271046))
        // The unknown code 1 with the primitive boolean class gives false, not null, so the answer
        // matches the requested class.
        assertEquals(false, query(1, Boolean::class.javaPrimitiveType))
        // With a null listener, even a known code gives null.
        assertNull(PreloadInfoHandler(null).apply(SparseArray<Any>().apply { put(-99999987, 271044) }))
        // Senders built on a null peer drop events without throwing.
        b(null).b(1, "dropped")
        iz(null).f()
    }
}
