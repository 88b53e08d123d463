/*
 * Checks LogBuffer's path from added logs into the monitor_log table through LogDatabase. It
 * covers when a flush happens, which logs are dropped, and how a full table is trimmed. rowsOf
 * reads one aid's data column in insertion order.
 */
package app.monitor

import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogBufferTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun reset() = resetMonitorState()

    @Test
    fun fiveLogsOnATickBecomeRowsCountedPerAid() {
        val buffer = LogBuffer(context, "1234")
        repeat(5) { buffer.addLog("perf", "cpu", JSONObject().put("a", 1)) }

        // Five waiting logs make this tick flush at once, without waiting for the interval.
        buffer.onTimeEvent(System.currentTimeMillis())

        assertEquals(List(5) { "{\"a\":1}" }, rowsOf("1234"))
        DbHelper.instance!!.readableDatabase.rawQuery("SELECT type, type2 FROM monitor_log", null).use {
            it.moveToFirst(); assertEquals("perf", it.getString(0)); assertEquals("cpu", it.getString(1))
        }
        assertEquals(5, buffer.logDb.countsByAid["1234"])
    }

    @Test
    fun fewLogsWaitForTheIntervalAndNullOrPausedLogsAreDropped() {
        val buffer = LogBuffer(context, "1234")
        val now = System.currentTimeMillis()
        buffer.lastFlushTime = now
        buffer.addLog("perf", "cpu", null)
        repeat(3) { buffer.addLog("perf", "cpu", JSONObject()) }
        buffer.paused = true
        buffer.addLog("perf", "cpu", JSONObject())

        // lastFlushTime is now and only three logs wait, so a flush 60 s later writes nothing and
        // one just over 120 s later writes them. The null log and the log added while paused are
        // never stored.
        assertFalse(buffer.flush(now + 60_000, false))
        assertTrue(rowsOf("1234").isEmpty())
        assertTrue(buffer.flush(now + 120_001, false))
        assertEquals(3, rowsOf("1234").size)
    }

    @Test
    fun aFullTableLosesItsOldestRowsOnceAndCountsNeverGoNegative() {
        val db = LogDatabase(context)
        db.db.execSQL("WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 5000)" +
                " INSERT INTO monitor_log(aid, type, type2, time, data) SELECT '9', '', '', 0, i FROM n")

        // With 5000 rows present, one insert removes the oldest 500: 5000 − 500 + 1 = 4501, and
        // the first remaining row holds 501.
        db.insertLogs("9", java.util.LinkedList(listOf(app.locallog.LocalLog("9", "t", "t2", "new", 1L))))

        assertEquals(4501, db.countAll())
        assertEquals("501", rowsOf("9").first())
        // Subtracting 3 from an aid that has no count leaves it at 0, not −3.
        synchronized(db) { db.addCount("unknown", -3) }
        assertEquals(0, db.countsByAid["unknown"])
    }
}
