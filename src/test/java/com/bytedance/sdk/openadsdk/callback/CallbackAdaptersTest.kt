/*
 * Checks the adapters that turn a SparseArray event into a listener call. Each array holds an
 * action code under key -99999987 and the arguments under keys 0, 1, 2 and so on, and apply calls
 * the listener method that the code selects. A null listener or an unknown code makes apply return
 * null without calling anything.
 */
package com.bytedance.sdk.openadsdk.callback

import android.util.SparseArray
import com.bytedance.sdk.openadsdk.TTAdInteractionListener
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.downloadnew.core.ExitInstallListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallbackAdaptersTest {

    private fun event(code: Int, vararg args: Any?) = SparseArray<Any>().apply {
        put(-99999987, code)
        args.forEachIndexed { i, arg -> put(i, arg) }
    }

    @Test
    fun eachActionCodeCallsItsListenerMethodWithTheArguments() {
        val calls = mutableListOf<String>()
        val download = object : TTAppDownloadListener {
            override fun onIdle() { calls += "idle" }
            override fun onDownloadActive(t: Long, c: Long, f: String?, a: String?) { calls += "active $t $c $f $a" }
            override fun onDownloadPaused(t: Long, c: Long, f: String?, a: String?) { calls += "paused $t $c $f $a" }
            override fun onDownloadFailed(t: Long, c: Long, f: String?, a: String?) { calls += "failed $t $c $f $a" }
            override fun onDownloadFinished(t: Long, f: String?, a: String?) { calls += "finished $t $f $a" }
            override fun onInstalled(f: String?, a: String?) { calls += "installed $f $a" }
        }
        val adapter = AppDownloadCallback(download)
        // 221101 carries no arguments and reaches onIdle.
        adapter.apply(event(221101))
        adapter.apply(event(221102, 100L, 40L, "a.apk", "A"))
        // Only three arguments are given, so the fourth reads as null, as the expected "failed 100
        // 41 a.apk null" shows.
        adapter.apply(event(221104, 100L, 41L, "a.apk"))
        adapter.apply(event(221105, 100L, "a.apk", "A"))
        adapter.apply(event(221106, "a.apk", "A"))
        AdEventCallback { type, map -> calls += "event $type $map" }.apply(event(100101, 2, mapOf("k" to 1)))
        ExitInstallCallback { calls += "exit" }.apply(event(223101))
        assertEquals(listOf("idle", "active 100 40 a.apk A", "failed 100 41 a.apk null", "finished 100 a.apk A",
            "installed a.apk A", "event 2 {k=1}", "exit"), calls)
    }

    @Test
    fun aNullListenerOrAnUnknownCodeDoesNothing() {
        var called = false
        assertNull(AdEventCallback(null).apply(event(100101, 2)))
        assertNull(AppDownloadCallback(null).apply(event(221101)))
        assertNull(ExitInstallCallback(null).apply(event(223101)))
        assertNull(ExitInstallCallback { called = true }.apply(event(221101)))
        // An empty array has no code, so even a set listener is not called.
        assertNull(AdEventCallback { _, _ -> called = true }.apply(SparseArray<Any>()))
        assertEquals(false, called)
    }
}
