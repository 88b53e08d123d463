/*
 * Drives the background send path end to end. Uploaders and channels queue data, LogManager's
 * sender thread takes it from the shared queue, and LogStorage keeps it until it is sent or until
 * it fails too often or grows too old. Each test starts and ends with resetMonitorState, so the
 * manager, storage and sender thread are made fresh. Items are enqueued while holding
 * manager.queue, so the sender cannot take the first item before the rest are queued, and the send
 * order stays predictable.
 */
package app.log.sender

import android.content.Context
import app.config.ConfigRegistry
import app.config.MonitorConfig
import app.monitor.resetMonitorState
import app.monitor.stopSender
import app.monitor.waitUntil
import app.monitor2.HttpLogSender
import app.monitor2.LogRegistry
import app.monitor2.LogUploader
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
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class LogSenderTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun reset() = resetMonitorState()

    @After
    fun stop() = resetMonitorState()

    /** Waits until the send thread sleeps, so that the next enqueue's notify wakes it. */
    private fun senderAsleep(): LogManager {
        // Reuses an existing manager, so a second call in the same test waits on the same sender
        // thread instead of starting another.
        LogManager.instance = LogManager.instance ?: LogManager(context)
        val sender = LogManager.instance.sender
        waitUntil { sender.state == Thread.State.WAITING || sender.state == Thread.State.TIMED_WAITING }
        return LogManager.instance
    }

    @Test
    fun queuedLogsAreStoredAndSentInOrderToTheCollector() {
        val collector = LogCollectorServer().start()
        try {
            ConfigRegistry.configs["55"] = MonitorConfig(JSONObject(), JSONObject())
            LogRegistry.senders["55"] = HttpLogSender()
            val uploader = LogUploader(context, "55")
            val manager = senderAsleep()

            synchronized(manager.queue) { uploader.enqueue("first"); uploader.enqueue("second") }

            waitUntil { collector.received.size == 2 }
            assertEquals(listOf("first", "second"), collector.received)
            // After both items arrive, the stored rows are expected to be gone, so the count drops
            // to zero.
            waitUntil { LogStorage.instance.count(null) == 0L }
        } finally {
            collector.stop()
        }
    }

    @Test
    fun urlsGoRedirectThenLastHostThenTheReportListAndTheStopFlagEndsTheThread() {
        var redirect: String? = null
        val config = object : LogChannel.ConfigProvider {
            override fun getReportUrls() = listOf("u0", "u1")
            override fun getRedirectUrl() = redirect
            override fun getFailRepeatCount() = 4
            override fun getFailRepeatDelay() = 0L
        }
        val uploader = LogUploader(context, "ch")
        // Scripted results: A succeeds, B fails and C succeeds, and any later call succeeds. Each
        // result also sets the uploader's sendFailed flag.
        val results = ArrayDeque(listOf(true, false, true))
        val calls = CopyOnWriteArrayList<String>()
        val channel = object : LogChannel(context, config, LogUploader.ChannelListener("ch", uploader)) {
            override fun send(url: String, data: ByteArray): Boolean {
                calls.add(url + ":" + String(data))
                val ok = results.removeFirstOrNull() ?: true
                uploader.sendFailed = !ok
                return ok
            }
        }
        val manager = senderAsleep()

        synchronized(manager.queue) { channel.enqueue("A"); channel.enqueue("B"); channel.enqueue("C") }
        waitUntil { calls.size == 3 }
        // Waits for the thread to sleep again, so that enqueuing D wakes it with the redirect
        // already set.
        senderAsleep()
        redirect = "https://r/p"
        channel.enqueue("D")

        waitUntil { calls.size == 5 }
        // Expected order: A and B go to the first report URL. C goes to the second URL after B
        // failed. Once the redirect is set, the failed B is retried there, and then D is sent
        // there.
        assertEquals(listOf("u0:A", "u0:B", "u1:C", "https://r/p:B", "https://r/p:D"), calls)
        stopSender(manager)
        assertFalse(manager.sender.isAlive)
    }

    @Test
    fun channelsWithoutAListenerOrAConfigLeaveTheSenderRunning() {
        val config = object : LogChannel.ConfigProvider {
            override fun getReportUrls() = listOf("u0")
            override fun getRedirectUrl(): String? = null
            override fun getFailRepeatCount() = 4
            override fun getFailRepeatDelay() = 0L
        }
        val calls = CopyOnWriteArrayList<String>()
        val plain = object : LogChannel(context, config, null) {
            // A list add always returns true, so every send here counts as a success.
            override fun send(url: String, data: ByteArray) = calls.add(url + ":" + String(data))
        }
        // This channel has no config provider. Its item X is expected never to reach a send call,
        // while the thread stays alive to send A.
        val unset = LogChannel(context, null, LogUploader.ChannelListener("unset", LogUploader(context, "unset")))
        val manager = senderAsleep()

        synchronized(manager.queue) { unset.enqueue("X"); plain.enqueue("A") }

        waitUntil { calls.size == 1 }
        assertEquals(listOf("u0:A"), calls)
        assertTrue(manager.sender.isAlive)
    }

    @Test
    fun failedLogsAreDroppedPastTheRetryLimitOrAge() {
        val storage = LogStorage(context)
        val id = storage.insert("ch", byteArrayOf(1))
        // Two failed markSent calls: after the first the row's retryCount is 1, and after the
        // second the row is gone.
        storage.markSent(1, id, 60_000, false)
        assertEquals(1, storage.fetch(0).retryCount)
        storage.markSent(1, id, 60_000, false)
        assertNull(storage.fetch(0))

        storage.insert("ch", byteArrayOf(2))
        storage.insert("other", byteArrayOf(3))
        // The short sleep ages the new rows before purgeExpired runs for channel "ch". Only the
        // row of "other" is expected to remain.
        Thread.sleep(5)
        storage.purgeExpired(4, 1, "ch")
        // Walks the remaining rows in id order, fetching each next row after the previous id and
        // starting after 0.
        assertEquals(listOf("other"), generateSequence(storage.fetch(0)) { storage.fetch(it.id) }.map { it.channel }.toList())
    }
}
