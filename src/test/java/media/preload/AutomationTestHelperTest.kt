/*
 * Tests AutomationTestHelper's static helpers. It reads a JSON test info file from
 * Android/data/<package>/AutomationTestInfo.json on external storage and merges that file's
 * slardar_filter into a settings object's filters. It also runs shell commands and converts dp to
 * px. infoPath and testInfo are static, so the tests that read the file clear or set them first.
 */
package media.preload

import android.os.Environment
import com.apm.insight.OooOO0_2
import com.bytedance.vcloud.preload.MediaLoadTask
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AutomationTestHelperTest {

    @Test
    fun applyFiltersMergesTheTestConfigsSlardarFilterIntoFilters() {
        // The file path is built from this field's packageName, so the field must hold the app
        // first.
        OooOO0_2.OooO00o = RuntimeEnvironment.getApplication()
        AutomationTestHelper.infoPath = null
        AutomationTestHelper.testInfo = null
        val file = File(Environment.getExternalStorageDirectory(),
            "Android/data/${OooOO0_2.OooO00o.packageName}/AutomationTestInfo.json")
        file.parentFile!!.mkdirs()
        file.writeText("""{"slardar_filter":{"x":1,"nested":{"b":2}}}""")

        val settings = JSONObject("""{"filters":{"nested":{"a":1}}}""")
        AutomationTestHelper.applyFilters(settings)
        assertEquals(file.absolutePath, AutomationTestHelper.infoPath)
        // Objects are merged key by key: nested keeps a and gains b, and x is added after the keys
        // already there.
        assertEquals("""{"nested":{"a":1,"b":2},"x":1}""", settings.getJSONObject("filters").toString())
        val empty = JSONObject()
        AutomationTestHelper.applyFilters(empty)
        // A settings object with no filters gets the whole slardar_filter as its filters.
        assertEquals("""{"filters":{"x":1,"nested":{"b":2}}}""", empty.toString())
    }

    @Test
    fun aMissingConfigGivesAnEmptyTestInfo() {
        OooOO0_2.OooO00o = RuntimeEnvironment.getApplication()
        // Points at a file that does not exist; loadTestInfo then leaves an empty object, not
        // null.
        AutomationTestHelper.infoPath = File(RuntimeEnvironment.getApplication().cacheDir, "none.json").path
        AutomationTestHelper.testInfo = null
        AutomationTestHelper.loadTestInfo()
        assertEquals(0, AutomationTestHelper.testInfo.length())
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun shellDensityAndCommonParams() {
        assertEquals("hi\n", AutomationTestHelper.execShell("echo hi"))
        // The long output is read on another thread with a ten-second limit; its last line being
        // 20000 shows that execShell returns all of it.
        val long = Executors.newSingleThreadExecutor().submit<String?> { AutomationTestHelper.execShell("seq 20000") }
        assertEquals("20000", long.get(10, TimeUnit.SECONDS)!!.trim().lines().last())
        // xxhdpi is density 3, so 10 dp is 30 px.
        assertEquals(30, AutomationTestHelper.dpToPx(10f))
        val params = AutomationTestHelper()
        assertTrue(params.commonParams.isEmpty())
        assertEquals("", params.deviceId)
    }

    @Test
    fun mediaLoadActionPrintsItsTaskAndAction() {
        assertEquals("\n MediaLoadAction: \nmTask: MediaLoadTask{key=v1}\nmAction: 3\n",
            MediaLoadAction(MediaLoadTask("v1"), 3).toString())
        // With a null task, the mTask line is left out.
        assertEquals("\n MediaLoadAction: \nmAction: 0\n", MediaLoadAction(null, 0).toString())
    }
}
