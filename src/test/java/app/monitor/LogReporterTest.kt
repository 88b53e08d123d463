/*
 * Checks that LogReporter reads an aid's stored rows, hands them as one batch to the LogWriter
 * registered for that aid, and deletes them only when the writer accepts. The fake writer puts
 * each batch into sent and returns accept, so a test can make it refuse. store writes rows through
 * LogBuffer with a forced flush, and configure sets report_count to 2, which caps each batch at
 * two rows.
 */
package app.monitor

import android.content.Context
import app.config.ConfigRegistry
import app.config.MonitorConfig
import app.event.LogSendManager
import app.monitor2.LogRegistry
import app.monitor2.LogUploader
import app.monitor2.LogWriter
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LogReporterTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val sent = LinkedBlockingQueue<String>()
    private var accept = true
    private val writer = LogWriter { sent.add(it); accept }

    @Before
    fun reset() = resetMonitorState()

    @After
    fun stopTicks() {
        // The reporter's periodic tick is posted on LogSendManager's handler. Removing it keeps
        // ticks from running into the next test.
        LogSendManager.InstanceHolder.instance.handler.removeCallbacks(LogSendManager.InstanceHolder.instance.tickTask)
        resetMonitorState()
    }

    private fun store(aid: String, count: Int) {
        val buffer = LogBuffer(context, aid)
        repeat(count) { buffer.addLog("perf", "cpu", JSONObject().put("log_type", "performance").put("n", it)) }
        buffer.flush(0, true)
    }

    private fun configure(aid: String, header: JSONObject?) {
        ConfigRegistry.configs[aid] = MonitorConfig(JSONObject().put("report_count", 2), header)
    }

    @Test
    fun tickSendsTheOldestRowsWithTheHeaderAndDeletesThem() {
        val reporter = LogReporter(context, "1234")
        reporter.register()
        // register installs a LogUploader for the aid, which the test then replaces with the fake
        // writer.
        assertTrue(LogRegistry.writers["1234"] is LogUploader)
        LogRegistry.writers["1234"] = writer
        configure("1234", JSONObject().put("aid", 1234))
        reporter.refreshConfig()
        store("1234", 3)

        // Moving the clock ahead by 30 s lets the tick run. The batch is then awaited on the test
        // thread with a five-second limit.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30))
        val batch = JSONObject(sent.poll(5, TimeUnit.SECONDS)!!)

        assertEquals(1234, batch.getJSONObject("header").getInt("aid"))
        val data = batch.getJSONArray("data")
        assertEquals(2, data.length())
        val first = data.getJSONObject(0)
        assertEquals("performance", first.getString("log_type"))
        assertEquals(0, first.getJSONObject("payload").getInt("n"))
        assertTrue(first.getJSONObject("payload").has("log_id"))
        // Three stored rows minus a batch of two leaves one row once the sent rows are deleted.
        waitUntil { rowsOf("1234").size == 1 }
    }

    @Test
    fun rowsStayWhenTheWriterRefusesOrNoHeaderIsSet() {
        val reporter = LogReporter(context, "0123")
        LogRegistry.writers["0123"] = writer
        store("0123", 2)

        configure("0123", null)
        reporter.refreshConfig()
        // With no header set, nothing is sent and both rows stay.
        assertFalse(reporter.reportPending(true))
        assertTrue(sent.isEmpty())

        configure("0123", JSONObject())
        reporter.refreshConfig()
        accept = false
        assertFalse(reporter.reportPending(true))
        assertEquals(1, sent.size)
        assertEquals(2, rowsOf("0123").size)

        accept = true
        // Once the writer accepts, the same two rows are sent and deleted.
        assertTrue(reporter.reportPending(true))
        assertTrue(rowsOf("0123").isEmpty())
    }
}
