/*
 * Drives the CloudMessageManager singleton through init, getInstance and dispatch, clearing the
 * static instance and initialized flag before each test so every test starts uninitialised.
 * dispatch takes a message with a type and content and gives the content to the handler of that
 * type. It returns whether that handler handled it and appends a JSON record to pendingEvents with
 * the type, a handled flag and any error. The tests read that record back with last().
 */
package app.cloudmessage

import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.pangrowth.adclog.AdCLog
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CloudMessageManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        CloudMessageManager.instance = null
        CloudMessageManager.initialized = false
    }

    @Test
    fun initThenGetInstanceSetsUpTheHandlersTheLoggerAndThePaths() {
        try {
            CloudMessageManager.getInstance()
            throw AssertionError("getInstance before init must throw")
        } catch (e: RuntimeException) {
            assertTrue(e.message!!.contains("init()"))
        }
        val logger = AdCLog.OooO00o()
        // A logger set before init is passed to the logging handler, and the static field is
        // emptied afterwards.
        CloudMessageManager.adLogger = logger
        CloudMessageManager.init(context)
        val manager = CloudMessageManager.getInstance()

        // The handler order is fixed. The cast below relies on "logging" being at index 8.
        assertEquals(
            listOf("head", "config", "plain", "strings", "process", "direct", "simple", "general", "logging",
                "mode_on", "patch", "link", "aux", "mode_off", "late", "download"),
            manager.handlers.map { it.getType() })
        assertSame(logger, (manager.handlers[8] as LoggingMessageHandler).logger)
        assertNull(CloudMessageManager.adLogger)
        assertTrue(CloudMessageManager.dumpPath.endsWith("/monitor/dump.hprof"))
        assertEquals(File(context.filesDir, "cloud_uploading"), UploadStore.Holder.INSTANCE.uploadingDir)
        // The dbFiles directory appears asynchronously after init, so the test polls for it for up
        // to five seconds.
        val dbFiles = File(context.applicationInfo.dataDir, "dbFiles")
        val deadline = System.currentTimeMillis() + 5000
        while (!dbFiles.isDirectory && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertTrue(dbFiles.isDirectory)
    }

    @Test
    fun dispatchRunsTheHandlerOfTheTypeAndReportsTheResult() {
        CloudMessageManager.init(context)
        val manager = CloudMessageManager.getInstance()

        // Content that is not a JSON object gives false and a record whose error names
        // JSONException.
        assertFalse(manager.dispatch("""{"type":"patch","content":"not json"}"""))
        val badPatch = manager.pendingEvents.last() as JSONObject
        assertEquals("patch", badPatch.getString("type"))
        assertTrue(badPatch.getString("error"), badPatch.getString("error").contains("JSONException"))

        // Well-formed patch content still returns false; the record has handled false and no
        // error.
        assertFalse(manager.dispatch("""{"type":"patch","content":{"id":1}}"""))
        val goodPatch = manager.pendingEvents.last() as JSONObject
        assertFalse(goodPatch.has("error"))
        assertFalse(goodPatch.getBoolean("handled"))

        // An unknown type also gives false with handled false.
        assertFalse(manager.dispatch("""{"type":"reboot","content":{}}"""))
        assertFalse((manager.pendingEvents.last() as JSONObject).getBoolean("handled"))

        val logged = mutableListOf<String>()
        // Once a CloudLogger is attached, the logging content reaches it as its JSON text,
        // dispatch returns true, and the record shows handled true.
        manager.attachLogger(CloudLogger { logged += it })
        assertTrue(manager.dispatch("""{"type":"logging","content":{"level":"debug"}}"""))
        assertEquals(listOf("""{"level":"debug"}"""), logged)
        assertTrue((manager.pendingEvents.last() as JSONObject).getBoolean("handled"))
    }

    @Test
    fun hotPatchFilterTakesHotingAndHotButNotAlogHot() {
        val filter = HotPatchFileFilter()
        // Names ending in .hoting or .hot pass, except those ending in .alog.hot. A suffix after
        // .hot fails the filter.
        assertTrue(filter.accept(null, "a.hoting"))
        assertTrue(filter.accept(null, "a.hot"))
        assertFalse(filter.accept(null, "a.alog.hot"))
        assertFalse(filter.accept(null, "a.hot.txt"))
    }
}
