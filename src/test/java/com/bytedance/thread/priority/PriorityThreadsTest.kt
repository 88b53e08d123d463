/*
 * Checks how the priority thread factory names its threads and sets their priority and daemon
 * flag. Also checks that the static executor on OooO00o_2 runs queued PriorityTasks on a thread
 * named in the factory's style. The executor test holds its worker with a latch, so the two later
 * tasks must wait in the queue behind the blocker.
 */
package com.bytedance.thread.priority

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PriorityThreadsTest {

    @Test
    fun theFactoryNamesItsThreadsAndSetsTheirPriority() {
        val low = PriorityThreadFactory(Priority.LOW, "tt-log-")
        val first = low.newThread {}
        // The number between the prefix and "-thread-" is not pinned. Only the per-factory counter
        // is, going 1 and then 2.
        assertTrue(first.name, first.name.matches(Regex("tt-log-\\d+-thread-1")))
        assertTrue(low.newThread {}.name.endsWith("-thread-2"))
        // LOW gives Thread.MIN_PRIORITY (1), and NORMAL further down gives Thread.NORM_PRIORITY
        // (5).
        assertEquals(1, first.priority)
        assertFalse(first.isDaemon)
        val normal = PriorityThreadFactory(Priority.NORMAL, null).newThread {}
        // A null prefix falls back to "ttdefault-".
        assertTrue(normal.name, normal.name.matches(Regex("ttdefault-\\d+-thread-1")))
        assertEquals(5, normal.priority)
    }

    @Test
    fun theExecutorRunsTheQueuedTasksOnTheFactorysThread() {
        // A new instance is stored in the static field before any task is queued.
        OooO00o_2.OooO00o = OooO00o_2()
        val gate = CountDownLatch(1)
        val done = CountDownLatch(3)
        val threads = mutableListOf<String>()
        val blocker = object : PriorityTask() {
            override fun run() { gate.await(); done.countDown() }
        }
        OooO00o_2.OooO0O0.execute(blocker)
        repeat(2) {
            OooO00o_2.OooO0O0.execute(object : PriorityTask() {
                override fun run() { synchronized(threads) { threads += Thread.currentThread().name }; done.countDown() }
            })
        }
        gate.countDown()
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(2, threads.size)
        // Both recorded names end in "-thread-1", so the queued tasks ran on the executor's first
        // thread, after waiting behind the blocker.
        assertTrue(threads.all { it.matches(Regex("ttdefault-\\d+-thread-1")) })
    }
}
