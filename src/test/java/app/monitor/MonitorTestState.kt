/*
 * Shared helpers for the monitor tests: one clears every process-wide singleton and registry, one
 * stops the send thread, one reads stored rows and one polls a condition.
 */
package app.monitor

import app.config.ConfigRegistry
import app.event.LogSendManager
import app.log.sender.LogManager
import app.log.sender.LogStorage
import app.monitor2.LogRegistry

/**
 * Forgets the monitor's process-wide state between tests: Robolectric gives each test new
 * databases, so the shared database objects and the send thread are made again.
 */
fun resetMonitorState() {
    // The thread is stopped before the manager is dropped, so no earlier sender keeps running
    // against databases that were replaced.
    LogManager.instance?.let { stopSender(it) }
    LogManager.instance = null
    LogStorage.instance = null
    LogDatabase.instance = null
    LogDatabase.checked = false
    LogDatabase.legacyDbDeleted = false
    DbHelper.instance = null
    LogSendManager.InstanceHolder.instance.listeners.clear()
    LogRegistry.senders.clear()
    LogRegistry.writers.clear()
    ConfigRegistry.configs.clear()
}

/** Sets the send thread's stop flag, wakes it and waits for it to end. */
fun stopSender(manager: LogManager) {
    manager.stopRequested.set(true)
    // The notify must happen on the sender's own lock object, so a thread waiting there wakes and
    // sees the stop flag.
    val lock = manager.sender.lock as Object
    synchronized(lock) { lock.notifyAll() }
    manager.sender.join(5000)
}

fun rowsOf(aid: String): List<String> =
    DbHelper.instance!!.readableDatabase.rawQuery("SELECT data FROM monitor_log WHERE aid = ? ORDER BY _id", arrayOf(aid)).use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
    }

/** Waits up to five seconds for [done]. */
fun waitUntil(done: () -> Boolean) {
    val end = System.nanoTime() + 5_000_000_000L
    while (!done() && System.nanoTime() < end) Thread.sleep(20)
    // The condition is checked once more after the loop, so a result reached during the last sleep
    // still passes.
    check(done()) { "timed out" }
}
