/*
 * Tests HeaderManager.loadHeader, which runs each HeaderProvider into one header JSON: the fields
 * filled, their refresh on later loads, the register state derived from ids and the stored
 * version, merged custom data and the failure score. manager starts AppLog for its own app id and
 * builds a separate manager, the Before hook clears the process-wide id caches, and the After hook
 * restores the default time zone that some cases change. register writes device and install ids
 * into the stats preference that the next load reads.
 */
package app.header

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.core.DeviceIdentity
import app.core.IdListenerStore
import app.json.DeviceIdHolder
import com.apm.applog.AppLog
import com.apm.applog.InitConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class HeaderManagerTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Saved when the test object is built, so restoreZone can put back the zone the run started
     * with.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun clearProcessCaches() {
        DeviceIdentity.clientUdid = null
        DeviceIdentity.openUdid = null
        DeviceIdHolder.deviceIdProvider.value = null
    }

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /** A header manager of its own for an app id that AppLog was started for. */
    private fun manager(aid: String): HeaderManager {
        AppLog.init(app, InitConfig(aid, "store_a"))
        val state = AppState(app, InitConfig(aid, "store_a"))
        return HeaderManager(app, state)
    }

    /**
     * After this commit, the next load sees a device id, an install id and an ssid.
     */
    private fun register(did: String, iid: String) =
        app.getSharedPreferences("applog_stats", Context.MODE_PRIVATE).edit()
            .putString("device_id", did).putString("install_id", iid).putString("ssid", "s1").commit()

    @Test
    fun startingAppLogLoadsTheHeaderAndTellsTheIdListener() {
        register("did-1", "iid-1")
        // Registering first shows that starting AppLog alone loads the header and passes the ids
        // to the listener stored for the aid.
        AppLog.init(app, InitConfig("2001", "store_a"))
        assertEquals("did-1", AppLog.getInstance("2001").did)
        val listener = IdListenerStore.getListener("2001")
        assertEquals(listOf("did-1", "iid-1", "s1"), listOf(listener.did, listener.installId, listener.ssid))
    }

    @Test
    fun loadFillsEveryProvidersFields() {
        // Kolkata is UTC+5:30: tz_offset is 19800 seconds, and the whole-hour timezone field reads
        // 5.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        val hm = manager("2002")
        assertTrue(hm.loadHeader())
        val h = hm.header
        assertEquals("2002", h.getString("aid"))
        assertEquals("1.0", h.getString("app_version"))
        assertEquals(1, h.getInt("version_code"))
        assertEquals("store_a", h.getString("channel"))
        assertEquals(5, h.getInt("timezone"))
        assertEquals(19800, h.getInt("tz_offset"))
        assertEquals("Asia/Kolkata", h.getString("tz_name"))
        assertEquals("Android", h.getString("os"))
        for (key in listOf("language", "clientudid", "openudid", "cdid", "device_model", "resolution")) {
            assertTrue(key, h.optString(key).isNotEmpty())
        }
        assertEquals(1, hm.getVersionCode())
        assertEquals("1.0", hm.getAppVersion())
    }

    @Test
    fun theNextLoadShowsChangedLocaleTimezoneAndIds() {
        val hm = manager("2003")
        hm.loadHeader()
        // Zone, locale and stored ids all change between loads; the second load picks up each, the
        // timezone field reading 12 for this zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"))
        val config = Configuration(app.resources.configuration).apply { setLocale(Locale.GERMAN) }
        app.resources.updateConfiguration(config, app.resources.displayMetrics)
        register("did-2", "iid-2")
        hm.loadHeader()
        assertEquals("de", hm.header.getString("language"))
        assertEquals(12, hm.header.getInt("timezone"))
        assertEquals("iid-2", hm.header.getString("install_id"))
    }

    @Test
    fun registerStateFollowsIdsAndStoredVersion() {
        val hm = manager("2004")
        hm.loadHeader()
        // Without ids the state is 0; with device and install ids it is 2; storing version_code 1,
        // the app's own version code, turns it to 1 without another load.
        assertEquals(0, hm.getRegisterState())
        register("did-3", "iid-3")
        hm.loadHeader()
        assertEquals(2, hm.getRegisterState())
        hm.preferences.edit().putInt("version_code", 1).commit()
        assertEquals(1, hm.getRegisterState())
    }

    @Test
    fun mergeCustomGoesToHeaderAndPreference() {
        val hm = manager("2005")
        // Data merged before the first load is kept and combined with later merges, both in the
        // header and in the header_custom_info preference.
        hm.mergeCustom(hashMapOf("a" to 1))
        hm.loadHeader()
        hm.mergeCustom(hashMapOf("b" to "x"))
        assertEquals("{\"a\":1,\"b\":\"x\"}", hm.header.getJSONObject("custom").toString())
        assertEquals("{\"a\":1,\"b\":\"x\"}", hm.appConfig.headerPreferences.getString("header_custom_info", null))
    }

    /**
     * Never fills anything: with fails set it throws SecurityException, otherwise it returns
     * false.
     */
    private class Refused(val fails: Boolean) : HeaderProvider(false, false) {
        override fun fillHeader(header: JSONObject): Boolean = if (fails) throw SecurityException("no") else false
    }

    @Test
    fun onlySecurityFailuresRaiseTheScoreUntilTheProviderCountsAsFilled() {
        val hm = manager("2006")
        hm.loadHeader()
        // One SecurityException raises the score to 1; the load after registering leaves it at 12,
        // and from then the refused provider counts as filled, so the load succeeds.
        hm.headerProviders.add(Refused(true))
        assertFalse(hm.loadHeader())
        assertEquals(1, hm.loadFailureScore)
        register("did-4", "iid-4")
        assertFalse(hm.loadHeader())
        assertEquals(12, hm.loadFailureScore)
        assertTrue(hm.loadHeader())

        val other = manager("2007")
        other.loadHeader()
        // With a plain false next to the throwing provider, the load fails yet the score stays 0.
        other.headerProviders.addAll(listOf(Refused(true), Refused(false)))
        assertFalse(other.loadHeader())
        assertEquals(0, other.loadFailureScore)
    }
}
