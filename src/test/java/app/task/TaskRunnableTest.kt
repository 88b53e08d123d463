/*
 * Checks what TaskRunnable does with code 1 in the app's main process and in another process, and
 * with code 0 for a NetworkReporter. The main-process path is judged by the objects it sets, the
 * config it gives ConfigUpdater, and a task posted on WorkerThread's handler that empties the logs
 * table. The other-process path starts NativeImpl and leaves the row in place. Each test gives
 * StorageManager a fresh database with one old row, so the effect of any posted task shows.
 */
package app.task

import android.app.Application
import android.content.ContentValues
import android.content.ContextWrapper
import com.apm.insight.OooO_2
import com.apm.insight.OooOO0_2
import com.apm.insight.k.OooO0OO
import com.apm.insight.nativecrash.NativeImpl
import monitor.ConfigUpdater
import monitor.WorkerThread
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.StorageHelper
import storage.StorageManager

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun storedLogs(): Int = StorageManager.getInstance().database.rawQuery("SELECT _id FROM logs", null).use { it.count }

    @Test
    fun bootstrapStartsTheMainProcessUpdatesConfigAndSchedulesTheStartupTask() {
        StorageManager.getInstance().database = StorageHelper(app).writableDatabase
        StorageManager.getInstance().database.insert("logs", null, ContentValues().apply { put("time", 1L); put("content", "old") })
        // Cleared so that the check below shows the run itself sets it to the application.
        OooO_2.OooO0O0 = null

        TaskRunnable(app, 1).run()

        assertSame(app, OooO0OO.OooO0O0().process.context)
        assertSame(app, OooO_2.OooO0O0)
        assertSame(OooOO0_2.OooO0OO().OooO0O0(), ConfigUpdater.getInstance().config)
        assertEquals(app.packageName, ConfigUpdater.getInstance().runtimeInfo.processName)
        // Running the handler's queued work lets the posted task delete the old row.
        shadowOf(WorkerThread.getInstance().handler.looper).idle()
        assertEquals(0, storedLogs())
    }

    @Test
    fun anotherProcessStartsTheNativeMonitorAndSchedulesNothing() {
        StorageManager.getInstance().database = StorageHelper(app).writableDatabase
        StorageManager.getInstance().database.insert("logs", null, ContentValues().apply { put("time", 1L); put("content", "old") })
        OooO0OO.OooO0O0().process = null
        // Reset so that the check below shows the run itself starts the native side.
        NativeImpl.started = false
        OooO_2.OooO0O0 = app

        // A context whose package name differs from the app's makes the run take the other-process
        // path.
        TaskRunnable(object : ContextWrapper(app) { override fun getPackageName() = "other" }, 1).run()

        assertTrue(NativeImpl.started)
        assertNull(OooO0OO.OooO0O0().process)
        shadowOf(WorkerThread.getInstance().handler.looper).idle()
        assertEquals(1, storedLogs())
    }

    @Test
    fun aSuccessfulUploadRecordsThePayloadHash() {
        val payload = JSONObject().put("a", 1)
        val reporter = NetworkReporter("http://127.0.0.1:1/", "key", "{}", ReportTask(0, payload, null), app)
        TaskRunnable(reporter, 0).run()
        assertEquals(payload.toString().hashCode(), Logger.payloadHashes[0])
    }
}
