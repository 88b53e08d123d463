/*
 * Checks DownloadHelper's static helpers against shared global state: progress scaling that
 * depends on settings switches, the crash unique key, the capped inner-error reporter, AES
 * decryption, and the events sent for dialog clicks, compliance errors and version hijacks. Each
 * test puts what it needs into AppGlobals, OooOO0_2, InnerErrorConfig or DownloadModelStore. reset
 * then clears all of these, so no test inherits another's settings, listener, reporter, report
 * count or registered tasks.
 */
package app.ads

import android.util.Base64
import app.download.AppGlobals
import app.download.model.AdDownloadInfo
import app.download.api.DownloadTask
import app.download.config.InnerErrorConfig
import app.download.model.DownloadModelStore
import com.apm.insight.CrashType
import com.apm.insight.OooOO0_2
import com.apm.insight.entity.Header
import json.JsonMerger
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class DownloadHelperTest {

    /**
     * Holds every event the listener receives, in arrival order, so tests can check tags and data
     * by index.
     */
    private val events = mutableListOf<JSONObject>()

    /**
     * Replaces the whole settings object on each call, so any key not passed is absent. Calling it
     * again with one switch therefore turns the other switch off, as the second call in the
     * progress test relies on.
     */
    private fun settings(vararg pairs: Pair<String, Int>) {
        val json = JSONObject(pairs.toMap())
        AppGlobals.settingsProvider = app.config.SettingsProvider { json }
    }

    @After
    fun reset() {
        AppGlobals.settingsProvider = null
        AppGlobals.eventListener = null
        OooOO0_2.OooO00o = null
        InnerErrorConfig.reporter = null
        // The cap and counter go back to -1 and 0, so the five-report limit in the next test
        // starts from no reports.
        InnerErrorConfig.maxReportCount = -1
        InnerErrorConfig.reportCount = 0
        DownloadModelStore.InstanceHolder.instance.tasks.clear()
    }

    @Test
    fun fakeProgressOnlyWhenBothPauseSwitchesAreOn() {
        settings("pause_optimise_pretend_download_percent_switch" to 1, "pause_optimise_switch" to 1)
        // With both switches on, the results match ten times the square root of the percent: 1 →
        // 10, 25 → 50, 100 → 100, and 0 stays 0.
        assertEquals(listOf(10, 50, 0, 100), listOf(1, 25, 0, 100).map { DownloadHelper.scaleProgress(7, it) })
        // 25 of 100 becomes 50, a current of 0 gives 0, and a total of 0 gives the 25 back
        // unchanged.
        assertEquals(listOf(50L, 0L, 25L), listOf(DownloadHelper.scaleByPercent(7, 25, 100), DownloadHelper.scaleByPercent(7, 0, 100), DownloadHelper.scaleByPercent(7, 25, 0)))
        // With only one switch set, both helpers pass their values through untouched.
        settings("pause_optimise_pretend_download_percent_switch" to 1)
        assertEquals(25, DownloadHelper.scaleProgress(7, 25))
        assertEquals(25L, DownloadHelper.scaleByPercent(7, 25, 100))
    }

    @Test
    fun uniqueKeyGoesIntoTheHeaderOrElseTheData() {
        // The expected key is built from this value, so the assertions hold whatever the process
        // is called under the test runner.
        val process = OooOO0_2.OooO0o0().OooO00o()
        val merger = JsonMerger().apply { json.put("crash_time", 1234L) }
        // With no header, the key goes into the merger's own json as
        // android__<process>_<crash_time>_<type>, for example ending "_1234_JAVA".
        DownloadHelper.addUniqueKey(merger, null, CrashType.JAVA)
        assertEquals("android__${process}_1234_JAVA", merger.json.getString("unique_key"))
        val header = Header().apply { OooO00o = JSONObject() }
        val withHeader = JsonMerger().apply { json.put("crash_time", 1234L) }
        // When a header with a JSONObject is given, the key is written there and the data is left
        // without one.
        DownloadHelper.addUniqueKey(withHeader, header, CrashType.ANR)
        assertEquals("android__${process}_1234_ANR", header.OooO00o.getString("unique_key"))
        assertFalse(withHeader.json.has("unique_key"))
        // Without crash_time no key is written anywhere.
        val noTime = JsonMerger()
        DownloadHelper.addUniqueKey(noTime, null, CrashType.JAVA)
        assertFalse(noTime.json.has("unique_key"))
    }

    @Test
    fun onlyTheFirstFiveInnerErrorsAreReportedAndOnlyOnceTheCrashSdkStarted() {
        // The first call happens while OooOO0_2.OooO00o is null, and it must not reach the
        // reporter at all.
        OooOO0_2.OooO00o = null
        val reported = mutableListOf<String>()
        // An AssertionError is not a RuntimeException, so the catch below does not swallow it and
        // the test fails if getInstance returns.
        InnerErrorConfig.reporter = InnerErrorConfig.Reporter { message, type, _ -> reported += "$type $message" }
        DownloadHelper.reportInnerError("before start", null)
        OooOO0_2.OooO00o = RuntimeEnvironment.getApplication()
        // Of seven calls, only e0 to e4 arrive, each with type INNER.
        repeat(7) { DownloadHelper.reportInnerError("e$it", null) }
        assertEquals((0 until 5).map { "INNER e$it" }, reported)
    }

    @Test
    fun decryptAesCutsAtTheDollarAndGivesEmptyOnBadInput() {
        val key = "0123456789abcdef"
        // The plaintext is exactly 16 bytes, one AES block, which NoPadding needs. In Kotlin the
        // escaped dollar is a literal character.
        val cipher = Cipher.getInstance("AES/ECB/NoPadding").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES")) }
        val sealed = Base64.encode(cipher.doFinal("hello\$padding...".toByteArray()), 0)
        // Only the text before the first dollar sign is returned.
        assertEquals("hello", DownloadHelper.decryptAes(sealed, key))
        assertEquals("", DownloadHelper.decryptAes(sealed, ""))
        // Input that is not valid Base64 yields an empty string instead of an exception.
        assertEquals("", DownloadHelper.decryptAes("not base64!".toByteArray(), key))
    }

    @Test
    fun dialogComplianceAndHijackEvents() {
        AppGlobals.eventListener = app.config.DownloadEventListener { events += it }
        val clicks = mutableListOf<Any?>()
        // The proxy records the first argument of every call to a method named "b" and returns
        // null for every call. It is registered only under id 5.
        val task = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DownloadTask::class.java)) { _, method, args ->
            if (method.name == "b") clicks += args[0]
            null
        } as DownloadTask
        DownloadModelStore.InstanceHolder.instance.tasks[5L] = task
        // Id 5 has a task and gets one click; id 6 has none, and the asserts below show it gets
        // neither a click nor an event.
        DownloadHelper.sendDialogClick("lp_app_dialog_click_detail", 5L)
        DownloadHelper.sendDialogClick("lp_app_dialog_click_detail", 6L)
        // The compliance event is sent even though no task exists for id 6, and it carries
        // error_code 11.
        DownloadHelper.reportComplianceErrorById(11, 6L)
        val model = AdDownloadInfo().apply { adId = 9; downloadId = 5 }
        // This call sends nothing, because report_api_hijack is not set yet.
        DownloadHelper.checkApiHijack(100, 700, model)
        settings("report_api_hijack" to 1)
        // A version of 0 sends nothing even with the switch on. 100 against an installed 700 sends
        // api_hijack with diff 600 and hijack_type 1.
        DownloadHelper.checkApiHijack(0, 700, model)
        DownloadHelper.checkApiHijack(100, 700, model)
        assertEquals(listOf("lp_app_dialog_click_detail"), clicks)
        assertEquals(listOf("lp_app_dialog_click", "lp_compliance_error", "api_hijack"), events.map { it.getString("tag") })
        assertEquals(11, events[1].getJSONObject("data").getInt("error_code"))
        val hijack = events[2].getJSONObject("data")
        assertEquals(listOf(600, 700, 1), listOf("version_code_diff", "installed_version_code", "hijack_type").map { hijack.getInt(it) })
    }
}
