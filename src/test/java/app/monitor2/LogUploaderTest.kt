/*
 * Checks how LogUploader reacts to a collector's replies: backoff after failures, redirect and
 * delay after success, and stopping or deleting data when the collector asks. A local
 * LogCollectorServer answers with queued replies. SDKMonitorUtils for aid 77 exposes the collect
 * delay and stop flag that the uploader sets. Sends go through LogRegistry.senders, so with no
 * sender registered a send fails before reaching the server.
 */
package app.monitor2

import android.content.Context
import app.config.ConfigRegistry
import app.config.MonitorConfig
import app.event.EventManager
import app.monitor.LogBuffer
import app.monitor.resetMonitorState
import app.monitor.rowsOf
import com.bytedance.framwork.core.apm.SDKMonitorUtils
import logcollector.LogCollectorServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LogUploaderTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val collector = LogCollectorServer().start()
    private val monitor = SDKMonitorUtils.getInstance("77")
    private lateinit var uploader: LogUploader

    @Before
    fun setUp() {
        resetMonitorState()
        ConfigRegistry.configs["77"] = MonitorConfig(JSONObject(), JSONObject())
        uploader = LogUploader(context, "77")
    }

    @After
    fun tearDown() {
        collector.stop()
        resetMonitorState()
    }

    private fun send(reply: LogCollectorServer.Reply?): Boolean {
        reply?.let { collector.replies.add(it) }
        return uploader.channel.send(collector.url, "{\"data\":[]}".toByteArray())
    }

    @Test
    fun successResetsTheBackoffAndTakesTheRedirectAndDelay() {
        assertFalse(uploader.channel.send(collector.url, byteArrayOf(1)))
        assertTrue(collector.received.isEmpty())
        LogRegistry.senders["77"] = HttpLogSender()
        assertFalse(send(LogCollectorServer.serverError()))
        // A server error sets the collect delay to 5 minutes.
        assertEquals(5 * 60_000L, monitor.collectDelay)

        // The success reply names the host collector.test and a delay of 10, which becomes 10 000
        // ms.
        assertTrue(send(LogCollectorServer.success("collector.test", 10)))

        assertEquals("{\"data\":[]}", collector.received.last())
        assertEquals(0, uploader.backOffLevel)
        assertEquals(10_000L, uploader.redirectDelay)
        assertEquals(10_000L, monitor.collectDelay)
        assertFalse(monitor.stopCollect)
        // The redirect URL is built from the reply's host with https and the collector path.
        assertEquals("https://collector.test" + LogCollectorServer.PATH, uploader.channel.configProvider.redirectUrl)
    }

    @Test
    fun failuresBackOffInSteps() {
        LogRegistry.senders["77"] = LogSender { _, _ -> null }
        // A sender returning null counts as a failure. Each failure doubles failDelay from 30 s up
        // to a cap of 300 s: 30, 60, 120, 240, 300, 300.
        val delays = (1..6).map { send(null); uploader.failDelay }
        assertEquals(listOf(30_000L, 60_000L, 120_000L, 240_000L, 300_000L, 300_000L), delays)
        assertTrue(uploader.sendFailed)
        assertEquals(300_000L, monitor.collectDelay)
        assertNull(uploader.channel.configProvider.redirectUrl)
    }

    @Test
    fun dropDataStopsCollectingAndDropAllDataAlsoDeletesTheLogs() {
        LogRegistry.senders["77"] = HttpLogSender()
        val buffer = LogBuffer(context, "77").also { EventManager.InstanceHolder.instance.listeners.add(it) }
        buffer.addLog("perf", "cpu", JSONObject())
        buffer.flush(0, true)

        assertFalse(send(LogCollectorServer.dropData()))
        // Drop-data reaches the buffer through EventManager's listener list, which is why the
        // buffer was added there first and is removed now. The stored row stays.
        assertTrue(monitor.stopCollect && buffer.paused)
        EventManager.InstanceHolder.instance.listeners.remove(buffer)
        assertEquals(5 * 60_000L, monitor.collectDelay)
        assertEquals(1, rowsOf("77").size)

        // Drop-all-data also deletes the stored row and sets a 15-minute delay.
        assertFalse(send(LogCollectorServer.dropAllData()))
        assertEquals(15 * 60_000L, monitor.collectDelay)
        assertTrue(rowsOf("77").isEmpty())
    }
}
