/*
 * Checks how CrashManager.decorate fills a crash report for each CrashType and how buildReport
 * batches reports. sdkStarted sets the context, the application and aid "4321" and clears the
 * singleton before each test. The values captured at construction are restored in sdkAsBefore. The
 * crash helper always uses the same crash_time, so every expected unique key can be written out in
 * advance.
 */
package app.crash.dispatch

import android.app.Application
import com.apm.insight.CrashType
import com.apm.insight.OooO_2
import com.apm.insight.OooOO0_2
import json.JsonMerger
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.LinkedList

@RunWith(RobolectricTestRunner::class)
class CrashManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The process name is part of every expected unique key.
     */
    private val process = Application.getProcessName()

    /**
     * These are captured when the test object is built, before sdkStarted overwrites them.
     */
    private val context = OooOO0_2.OooO00o
    private val application = OooOO0_2.OooO0O0
    private val aid = OooOO0_2.OooO0OO().aid

    @After
    fun sdkAsBefore() {
        OooOO0_2.OooO00o = context
        OooOO0_2.OooO0O0 = application
        OooOO0_2.OooO0OO().aid = aid
    }

    @Before
    fun sdkStarted() {
        OooOO0_2.OooO00o = app
        OooOO0_2.OooO0O0 = app
        OooOO0_2.OooO0OO().aid = "4321"
        CrashManager.instance = null
    }

    /**
     * With the default time, a JAVA report's key is android__<process>_1700000000000_JAVA, which
     * is what key builds.
     */
    private fun crash(type: CrashType, time: Long = 1700000000000L) =
        CrashManager.getInstance().decorate(type, JsonMerger().apply { put("crash_time", time) })

    private fun key(type: String) = "android__${process}_1700000000000_$type"

    @Test
    fun javaReportGetsHeaderWithUniqueKeyAndActivities() {
        val report = crash(CrashType.JAVA)
        val header = report.header.OooO00o
        // The header object and the json's "header" entry are the same instance, not a copy.
        assertSame(header, report.json.getJSONObject("header"))
        assertEquals(key("JAVA"), header.getString("unique_key"))
        assertEquals("4321", header.getString("aid"))
        assertTrue(header.has("device_model") && header.has("timestamp") && header.has("start_id"))
        // The crash_type in the data is written in lower case.
        assertEquals("java", report.json.getString("crash_type"))
        assertTrue(report.json.has("alive_activities") && report.json.has("launch_type"))
    }

    @Test
    fun blockAndEnsureHaveNoHeaderAndTheKeyInTheData() {
        // BLOCK and ENSURE get no header, keep the key in the data itself and carry no
        // alive_activities.
        for (type in listOf(CrashType.BLOCK, CrashType.ENSURE)) {
            val report = crash(type)
            assertNull(report.header)
            assertEquals(key(type.toString()), report.json.getString("unique_key"))
            assertFalse(report.json.has("alive_activities"))
        }
    }

    @Test
    fun dartCarriesTheAuthTokenAndCustomJavaAPlainHeader() {
        // Tokens are looked up by aid. The finally block clears them so later tests see none.
        OooO_2.tokens["4321"] = "token-1"
        try {
            val dart = crash(CrashType.DART).header.OooO00o
            assertEquals("token-1", dart.getString("x-auth-token"))
            assertEquals(key("DART"), dart.getString("unique_key"))

            val custom = crash(CrashType.CUSTOM_JAVA).header.OooO00o
            // CUSTOM_JAVA gets a header without a token or a unique key.
            assertFalse(custom.has("x-auth-token") || custom.has("unique_key"))
        } finally {
            OooO_2.tokens.clear()
        }
    }

    @Test
    fun launchHasLaunchDidAnrHasProcessName() {
        val launch = crash(CrashType.LAUNCH).header.OooO00o
        assertEquals(key("LAUNCH"), launch.getString("unique_key"))
        assertTrue(launch.getString("launch_did").isNotEmpty())

        val anr = crash(CrashType.ANR)
        assertEquals(process, anr.json.getString("process_name"))
        assertEquals(key("ANR"), anr.header.OooO00o.getString("unique_key"))
    }

    @Test
    fun noUniqueKeyWithoutCrashTime() {
        // A crash_time of 0 leaves out the key, whether it would go in the header or in the data.
        assertFalse(crash(CrashType.NATIVE, 0).header.OooO00o.has("unique_key"))
        assertFalse(crash(CrashType.ENSURE, 0).json.has("unique_key"))
    }

    @Test
    fun buildReportBatchesTheDataWithAHeader() {
        val all = JSONArray().put("x")
        // Two headerless reports become a data array in input order, all_data is the same array
        // that was passed in, and the batch gets a header carrying the aid.
        val batch = CrashManager.getInstance().buildReport(LinkedList(listOf(crash(CrashType.BLOCK), crash(CrashType.ENSURE))), all)
        assertEquals(2, batch.json.getJSONArray("data").length())
        assertEquals(key("BLOCK"), batch.json.getJSONArray("data").getJSONObject(0).getString("unique_key"))
        assertSame(all, batch.json.get("all_data"))
        assertEquals("4321", batch.json.getJSONObject("header").getString("aid"))

        // An empty list gives null rather than an empty batch.
        assertNull(CrashManager.getInstance().buildReport(LinkedList<JsonMerger>(), all))
    }

    @Test(expected = IllegalArgumentException::class)
    fun notBeforeTheSdkHasAContext() {
        // Without OooOO0_2.OooO00o, getInstance throws IllegalArgumentException.
        OooOO0_2.OooO00o = null
        CrashManager.getInstance()
    }
}
