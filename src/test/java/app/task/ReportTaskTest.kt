/*
 * Checks that calling recordHash and then forwardIndex stores payload hashes in Logger for both
 * the task's slot and its root's slot, and stamps the task's report time.
 */
package app.task

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReportTaskTest {

    @Test
    fun recordHashStoresEachSlotUpTheChainAndEndsAtTheRoot() {
        val rootPayload = JSONObject().put("root", 1)
        val payload = JSONObject().put("key", "k")
        val root = ReportTask(1, rootPayload, null)
        val task = ReportTask(2, payload, root)
        val before = System.currentTimeMillis()

        task.recordHash()
        task.forwardIndex(1)

        assertEquals(payload.toString().hashCode(), Logger.payloadHashes[2])
        assertEquals(rootPayload.toString().hashCode(), Logger.payloadHashes[1])
        // The report time comes from the wall clock after before was taken, so it cannot be
        // earlier.
        assertTrue(Logger.reportTimes[2] >= before)
    }
}
