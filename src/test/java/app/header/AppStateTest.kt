/*
 * Tests AppState's derived settings against Robolectric preferences and manifest meta-data: the
 * stored A/B config JSON, the channel choice, the batch-interval bounds and the main-process flag,
 * plus AppKeyProvider writing the header's app key. metaData swaps in a whole new meta-data
 * bundle, and the After hook clears the cached process name so one test's value never reaches the
 * next.
 */
package app.header

import android.app.Application
import android.os.Bundle
import app.core.ProcessNameCache
import com.apm.applog.InitConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStateTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Replaces rather than merges the bundle, so after each call only the given pairs are present.
     */
    private fun metaData(vararg pairs: Pair<String, String>) {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData =
            Bundle().apply { pairs.forEach { putString(it.first, it.second) } }
    }

    @After
    fun clearProcessName() {
        ProcessNameCache.processName = null
    }

    @Test
    fun abConfigIsTheStoredObjectOrEmpty() {
        val state = AppState(app, InitConfig("4001", "c"))
        state.headerPreferences.edit().putString("ab_configure", "{\"x\":1}").commit()
        assertEquals(1, state.abConfig.getInt("x"))
        // Unparsable stored text gives an empty JSON object, not an exception.
        val broken = AppState(app, InitConfig("4002", "c"))
        broken.headerPreferences.edit().putString("ab_configure", "{oops").commit()
        assertEquals(0, broken.abConfig.length())
    }

    @Test
    fun channelIsTheConfigsElseTheManifests() {
        metaData("UMENG_CHANNEL" to "manifest_ch")
        // An explicit config channel wins; a null one falls back to the manifest's channel value.
        assertEquals("cfg", AppState(app, InitConfig("4003", "cfg")).channel)
        assertEquals("manifest_ch", AppState(app, InitConfig("4003", null)).channel)
    }

    @Test
    fun batchIntervalOutsideTenSecondsToFiveMinutesFallsBackToThePreference() {
        val state = AppState(app, InitConfig("4004", "c"))
        state.batchInterval = 20000
        assertEquals(20000, state.getBatchInterval())
        // 20000 ms lies inside the 10 s to 5 min range and comes back as set; 5000 ms is below it,
        // so the preference is used, which reads 60000 while unset.
        state.batchInterval = 5000
        assertEquals(60000, state.getBatchInterval())
        // Once the preference holds 90000, an over-range 400000 ms falls back to that stored
        // value.
        state.mainPreferences.edit().putLong("batch_event_interval", 90000).commit()
        state.batchInterval = 400000
        assertEquals(90000, state.getBatchInterval())
    }

    @Test
    fun aProcessNameWithAColonIsNotTheMainProcess() {
        ProcessNameCache.processName = "com.rallevik.playsbyfancheng:push"
        val config = InitConfig("4005", "c")
        assertFalse(AppState(app, config).isMainProcess)
        // Besides the flag, a process name with a colon sets the config's process field to 2.
        assertEquals(2, config.process)
        ProcessNameCache.processName = null
        // With the cached name cleared, this process counts as the main one.
        assertTrue(AppState(app, InitConfig("4006", "c")).isMainProcess)
    }

    @Test
    fun appKeyComesFromTheManifest() {
        metaData("UMENG_APPKEY" to "key-1")
        val header = JSONObject()
        assertTrue(AppKeyProvider(app).fillHeader(header))
        assertEquals("key-1", header.getString("appkey"))
        // The new bundle has no app key, so the header's existing appkey is kept and fillHeader
        // still reports success.
        metaData("UMENG_CHANNEL" to "c")
        val kept = JSONObject().put("appkey", "key-0")
        assertTrue(AppKeyProvider(app).fillHeader(kept))
        assertEquals("key-0", kept.getString("appkey"))
    }
}
