/*
 * Checks three timer threads under Robolectric's shadow clock: a DelayedHandler holding a message
 * posted before its thread starts, LogSendManager's tick task reaching its listeners on each
 * thirty-second step, and EventManager running posted work on its own named thread. Time moves
 * only through ShadowSystemClock.advanceBy, so the latches and short real sleeps just give the
 * worker threads room to react.
 */
package app.event

import android.os.Message
import android.os.SystemClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TimerThreadsTest {

    @Test
    fun messagePostedBeforeTheLooperRunsAtItsDueTime() {
        val handler = DelayedHandler("test-delayed")
        val ran = CountDownLatch(1)
        var ranAt = 0L
        // Taken before posting, so the final check proves the runnable waited the full 5000 ms of
        // uptime.
        val due = SystemClock.uptimeMillis() + 5000
        handler.postDelayed(Message.obtain(handler.handler, Runnable { ranAt = SystemClock.uptimeMillis(); ran.countDown() }), 5000)
        handler.thread.start()

        // The 300 ms real wait must time out: the shadow clock has not moved, so the message is
        // not due yet.
        assertFalse(ran.await(300, TimeUnit.MILLISECONDS))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        assertTrue(ranAt >= due)
    }

    @Test
    fun logSendManagerTicksEveryThirtySeconds() {
        val manager = LogSendManager.InstanceHolder.instance
        val ticks = CountDownLatch(2)
        val listener = TimeListener { ticks.countDown() }
        manager.listeners.add(listener)
        try {
            manager.handler.postDelayed(Message.obtain(manager.handler.handler, manager.tickTask), 30_000)
            // One post is expected to give two ticks after two 30 s advances; the 200 ms sleep
            // lets the handler thread run each tick before the clock moves again.
            repeat(2) { ShadowSystemClock.advanceBy(Duration.ofSeconds(30)); Thread.sleep(200) }
            assertTrue(ticks.await(5, TimeUnit.SECONDS))
        } finally {
            manager.listeners.remove(listener)
            // The manager is a shared instance, so the listener and the pending tick are removed
            // even when the assertion fails.
            manager.handler.removeCallbacks(manager.tickTask)
        }
    }

    @Test
    fun eventManagerRunsPostedTasksOnItsThread() {
        val thread = arrayOfNulls<String>(1)
        val ran = CountDownLatch(1)
        EventManager.InstanceHolder.instance.post { thread[0] = Thread.currentThread().name; ran.countDown() }
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        assertEquals("AsyncEventManager-Thread", thread[0])
    }
}
