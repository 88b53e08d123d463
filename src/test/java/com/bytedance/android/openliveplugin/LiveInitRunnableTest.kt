package com.bytedance.android.openliveplugin

import com.bytedance.android.live.base.api.ILiveHostContextParam
import com.bytedance.android.live.base.api.ILiveInitCallback
import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * LiveInitRunnable comes into the build with app.vip.VipQaNavigator, which waits on the VIP service
 * pages; until then these tests are skipped.
 */
@RunWith(RobolectricTestRunner::class)
class LiveInitRunnableTest {

    private val runnable = runCatching {
        Class.forName("com.bytedance.android.openliveplugin.LiveInitRunnable").getConstructor(ILiveInitCallback::class.java,
            ILiveHostContextParam.Builder::class.java, Application::class.java, String::class.java, Boolean::class.javaPrimitiveType)
            .apply { isAccessible = true }
    }.getOrNull()

    @Before
    fun inTheBuild() = assumeTrue(runnable != null)

    @After
    fun reset() {
        LivePluginHelper.stopAppLogOnEnterBackground = false
    }

    private fun run(stopAppLog: Boolean): Pair<Int, ILiveHostContextParam.Builder> {
        LivePluginHelper.stopAppLogOnEnterBackground = stopAppLog
        var finished = 0
        val builder = ILiveHostContextParam.Builder()
        (runnable!!.newInstance(ILiveInitCallback { finished++ }, builder, RuntimeEnvironment.getApplication(), "5739342", false) as Runnable).run()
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
