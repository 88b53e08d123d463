/*
 * Feeds event arrays straight to b, iz and qp, each built around a TTNativeExpressAd listener, and
 * checks that each code calls the matching listener method with its arguments. The 15110x codes go
 * to the interaction listeners and the 15210x codes to the video listener. A null listener, a code
 * from the other group, or an empty array returns null without calling anything.
 */
package com.bytedance.sdk.openadsdk.pd.b.b.b

import android.util.SparseArray
import android.view.View
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExpressAdAdaptersTest {

    private val view = View(RuntimeEnvironment.getApplication())

    /**
     * Puts the code under -99999987, Void as the result class under -99999985, and the arguments
     * at 0 upward in the order given, matching the positions the adapters read.
     */
    private fun event(code: Int, vararg args: Any?) = SparseArray<Any>().apply {
        put(-99999987, code)
        put(-99999985, Void::class.java)
        args.forEachIndexed { i, arg -> put(i, arg) }
    }

    /**
     * Every listener built here appends to the same list, so one list records calls across fresh
     * instances in order.
     */
    private fun interaction(calls: MutableList<String>) = object : TTNativeExpressAd.AdInteractionListener {
        override fun onAdClicked(v: View?, type: Int) { calls += "clicked ${v === view} $type" }
        override fun onAdShow(v: View?, type: Int) { calls += "show $type" }
        override fun onRenderFail(v: View?, msg: String?, code: Int) { calls += "fail $msg $code" }
        override fun onRenderSuccess(v: View?, width: Float, height: Float) { calls += "success $width $height" }
        override fun onAdDismiss() { calls += "dismiss" }
    }

    @Test
    fun eachCodeCallsItsListenerMethod() {
        val calls = mutableListOf<String>()
        val events = listOf(event(151101, view, 2), event(151102, view, 3), event(151103, view, "bad", 40),
            event(151104, view, 300f, 200f), event(151105))
        // Each event gets a new adapter. b delivers all five codes, while iz delivers only the
        // first four, which is why "dismiss" appears once in the expected list.
        events.forEach { b(interaction(calls)).apply(it) }
        events.forEach { iz(interaction(calls)).apply(it) }
        val video = object : TTNativeExpressAd.ExpressVideoAdListener {
            override fun onVideoLoad() { calls += "load" }
            override fun onVideoError(errorCode: Int, extraCode: Int) { calls += "error $errorCode $extraCode" }
            override fun onVideoAdStartPlay() { calls += "start" }
            override fun onVideoAdPaused() { calls += "paused" }
            override fun onVideoAdContinuePlay() { calls += "continue" }
            override fun onProgressUpdate(current: Long, duration: Long) { calls += "progress $current $duration" }
            override fun onVideoAdComplete() { calls += "complete" }
            override fun onClickRetry() { calls += "retry" }
        }
        // 152106 carries Long values (5L, 30L) because onProgressUpdate takes longs.
        listOf(event(152101), event(152102, 1, 2), event(152103), event(152104), event(152105),
            event(152106, 5L, 30L), event(152107), event(152108)).forEach { qp(video).apply(it) }
        val shown = listOf("clicked true 2", "show 3", "fail bad 40", "success 300.0 200.0")
        assertEquals(shown + "dismiss" + shown + listOf("load", "error 1 2", "start", "paused", "continue",
            "progress 5 30", "complete", "retry"), calls)
    }

    @Test
    fun aNullListenerOrAnUnknownCodeDoesNothing() {
        val calls = mutableListOf<String>()
        assertNull(b(null).apply(event(151105)))
        assertNull(qp(null).apply(event(152101)))
        // An interaction adapter given a video code returns null and records nothing; an empty
        // array with no code does the same.
        assertNull(b(interaction(calls)).apply(event(152101)))
        assertNull(iz(interaction(calls)).apply(SparseArray<Any>()))
        assertEquals(emptyList<String>(), calls)
    }
}
