/*
 * Checks that LiveInitRunnable's run calls the init callback once and adds the
 * stop_applog_on_background extra only when LivePluginHelper.stopAppLogOnEnterBackground is set.
 * The flag is process-wide, so @After resets it.
 */
package com.bytedance.android.openliveplugin

import com.bytedance.android.live.base.api.ILiveHostContextParam
import com.bytedance.android.live.base.api.ILiveInitCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LiveInitRunnableTest {

    @After
    fun reset() {
        LivePluginHelper.stopAppLogOnEnterBackground = false
    }

    /**
     * Runs one init with the flag as given and returns how often the callback ran, together with
     * the builder it filled.
     */
    private fun run(stopAppLog: Boolean): Pair<Int, ILiveHostContextParam.Builder> {
        LivePluginHelper.stopAppLogOnEnterBackground = stopAppLog
        var finished = 0
        val builder = ILiveHostContextParam.Builder()
        LiveInitRunnable(ILiveInitCallback { finished++ }, builder, RuntimeEnvironment.getApplication(), "5739342", false).run()
        return finished to builder
    }

    @Test
    fun theListenerIsRegisteredAndToldWhenThePluginHasStarted() {
        val (finished, builder) = run(stopAppLog = false)
        assertEquals(1, finished)
        assertEquals(emptyMap<String, String>(), builder.hostInitExtra)
    }

    @Test
    fun stoppingAppLogInTheBackgroundAddsTheExtra() {
        val (finished, builder) = run(stopAppLog = true)
        assertEquals(1, finished)
        assertEquals(mapOf("stop_applog_on_background" to "1"), builder.hostInitExtra)
    }
}
