/*
 * Tests how the header's device ids are produced and kept: openudid from the secure android_id or
 * its stored preference, clientudid from its preference or a fresh 36-character id, cdid from the
 * header preference, plus carrier fields from the telephony service. fill clears the in-memory id
 * caches before running DeviceIdProvider and CdidProvider on an empty header, so each call must
 * rebuild the ids from storage; that is how the tests show the ids were persisted, not just
 * cached.
 */
package app.header

import android.app.Application
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import app.core.DeviceIdentity
import app.json.DeviceIdHolder
import com.apm.applog.AppLog
import com.apm.applog.InitConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceIdsTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * The preference file where clientudid and openudid are written between fills.
     */
    private val udids get() = app.getSharedPreferences("snssdk_openudid", Context.MODE_PRIVATE)
    private lateinit var manager: HeaderManager

    @Before
    fun setUp() {
        AppLog.init(app, InitConfig("3001", null))
        manager = HeaderManager(app, AppState(app, InitConfig("3001", null)))
        clearCaches()
    }

    /**
     * These caches are held outside any HeaderManager, so they must be cleared for stored values
     * to be read again.
     */
    private fun clearCaches() {
        DeviceIdentity.clientUdid = null
        DeviceIdentity.openUdid = null
        DeviceIdHolder.deviceIdProvider.value = null
    }

    private fun fill(): JSONObject {
        clearCaches()
        val header = JSONObject()
        DeviceIdProvider(app, manager).fillHeader(header)
        CdidProvider(manager.appConfig).fillHeader(header)
        return header
    }

    @Test
    fun loadGivesIdsThatAreKept() {
        Settings.Secure.putString(app.contentResolver, "android_id", "1a2b3c4d5e6f7a8b")
        shadowOf(app.getSystemService(TelephonyManager::class.java)).apply {
            setNetworkOperatorName("CMCC")
            setNetworkOperator("46000")
        }
        // Reset so the carrier name is read again from the shadow telephony values set just above.
        DeviceIdProvider.carrierName = null
        manager.loadHeader()
        val h = manager.header
        assertEquals("1a2b3c4d5e6f7a8b", h.getString("openudid"))
        assertEquals(udids.getString("clientudid", null), h.getString("clientudid"))
        assertEquals(manager.preferences.getString("cdid", null), h.getString("cdid"))
        // A second fill with cleared caches returns the same clientudid and cdid, showing both
        // were saved during loadHeader.
        val again = fill()
        assertEquals(h.getString("clientudid"), again.getString("clientudid"))
        assertEquals(h.getString("cdid"), again.getString("cdid"))
        assertEquals(listOf("CMCC", "46000"), listOf(again.getString("carrier"), again.getString("mcc_mnc")))
    }

    @Test
    fun aStoredClientUdidIsUsedOnlyWhenValid() {
        udids.edit().putString("clientudid", "abcdef0123456789").commit()
        assertEquals("abcdef0123456789", fill().getString("clientudid"))
        // A value of zeros and dashes is refused, so a new 36-character id replaces it and is
        // written back.
        udids.edit().putString("clientudid", "00000000-0000-0000").commit()
        val fresh = fill().getString("clientudid")
        assertEquals(36, fresh.length)
        assertEquals(fresh, udids.getString("clientudid", null))
    }

    @Test
    fun theFixedAndroidIdFallsBackToTheStoredOrANewOpenUdid() {
        Settings.Secure.putString(app.contentResolver, "android_id", "9774d56d682e549c")
        val made = fill().getString("openudid")
        // The generated openudid is hex of at least 13 characters, differs from the refused
        // android_id and is saved.
        assertTrue(made, made.length >= 13 && made.matches(Regex("[0-9a-fA-F]+")))
        assertNotEquals("9774d56d682e549c", made)
        assertEquals(made, udids.getString("openudid", null))
        // With this other cache file cleared, the stored openudid preference is what the next fill
        // returns.
        app.getSharedPreferences("_apm_global_cache", Context.MODE_PRIVATE).edit().clear().commit()
        udids.edit().putString("openudid", "feedfacefeedface1").commit()
        assertEquals("feedfacefeedface1", fill().getString("openudid"))
    }

    @Test
    fun cdidComesFromItsPreferenceOrANewSavedUuid() {
        manager.preferences.edit().putString("cdid", "cdid-stored-1").commit()
        assertEquals("cdid-stored-1", fill().getString("cdid"))
        // An empty stored cdid counts as missing: a new 36-character UUID is made and saved.
        manager.preferences.edit().putString("cdid", "").commit()
        val made = fill().getString("cdid")
        assertEquals(36, made.length)
        assertEquals(made, manager.preferences.getString("cdid", null))
    }
}
