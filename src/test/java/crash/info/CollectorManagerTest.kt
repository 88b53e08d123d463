/*
 * Checks CollectorManager.dispatch, which takes a qp value and an EventPayload, adds or renames
 * fields by that value, sends some payloads to the local CrashCollectorServer and returns the
 * payload. Each test starts a fresh collector and clears AppInitializer.initialized and
 * CollectorManager.instance, so AppInitializer.init runs again with aid 4321 and version 2.0.1.
 * The collector is stopped after each test. Its requests list shows what was sent.
 */
package crash.info

import android.app.Application
import android.content.Intent
import android.os.Looper
import app.init.AppContextHolder
import app.init.AppInitializer
import app.init.TestParams
import com.bytedance.b.iz.qp
import crashcollector.CrashCollectorServer
import event.EventPayload
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CollectorManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var collector: CrashCollectorServer

    @Before
    fun start() {
        collector = CrashCollectorServer.start()
        AppInitializer.initialized = false
        CollectorManager.instance = null
        AppInitializer.init(app, TestParams("4321", "2.0.1"), false, false, false)
    }

    @After
    fun stop() = collector.stop()

    /**
     * Every payload starts with crash_time 5 alone, so the fields checked below are the ones
     * dispatch adds.
     */
    private fun dispatch(type: qp?) = CollectorManager.instance.dispatch(type, EventPayload().apply { put("crash_time", 5L) })

    @Test
    fun javaRenamesVersionsAddsHeaderAndSends() {
        val json = dispatch(qp.JAVA).json
        // crash_version takes the 2.0.1 given to init, while app_version and crash_version_code
        // hold 1.0 and 1.
        assertEquals("2.0.1", json.getString("crash_version"))
        assertEquals("1.0", json.getString("app_version"))
        assertEquals(1, json.get("crash_version_code"))
        assertEquals("ss_app_log", json.getString("magic_tag"))
        val header = json.getJSONObject("header")
        assertEquals("4321", header.getString("aid"))
        // The header's device id is the storage manager's, and its session id is the current
        // SessionInfo's.
        assertEquals(AppContextHolder.getStorageManager().deviceId, header.getString("device_id"))
        assertEquals(SessionInfo.current().sessionId, header.getString("session_id"))

        val sent = collector.requests.single()
        // The aid and device id also go into the query string, and event_type in the sent body is
        // java.
        assertTrue(sent.path.startsWith("/monitor/collect/c/crash?aid=4321&device_id="))
        assertEquals("java", JSONObject(sent.body).getString("event_type"))
    }

    @Test
    fun anrIsSentWithProcessNameCustomJavaIsNotSentOtherTypesUnchanged() {
        // An ANR payload gains process_name and is sent, as this test's first request; CUSTOM_JAVA
        // gains a header but is not sent.
        assertEquals(Application.getProcessName(), dispatch(qp.ANR).json.getString("process_name"))
        assertEquals(1, collector.requests.size)

        assertTrue(dispatch(qp.CUSTOM_JAVA).json.has("header"))
        assertEquals(1, collector.requests.size)

        val payload = EventPayload()
        // NATIVE and a null type return the same payload object, still empty and unsent.
        assertSame(payload, CollectorManager.instance.dispatch(qp.NATIVE, payload))
        assertSame(payload, CollectorManager.instance.dispatch(null, payload))
        assertEquals(0, payload.json.length())
        assertEquals(1, collector.requests.size)
    }

    @Test
    fun batteryLevelIsAPercentOfTheScale() {
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50))
        val monitor = BatteryMonitor(app)
        shadowOf(Looper.getMainLooper()).idle()
        // A level of 45 on a scale of 50 gives 45 × 100 / 50 = 90 percent.
        assertEquals(90, monitor.batteryLevel)
    }

    @Test
    fun aFailedSendStillReturnsThePayload() {
        collector.stop()
        // With the collector stopped, the base URL points at port 1 on loopback, so the send
        // cannot reach it; dispatch still returns the payload with its header. The finally block
        // clears the property so later tests send to the collector again.
        System.setProperty(CrashCollectorServer.BASE_URL_PROPERTY, "http://127.0.0.1:1")
        try {
            assertTrue(dispatch(qp.JAVA).json.has("header"))
        } finally {
            System.clearProperty(CrashCollectorServer.BASE_URL_PROPERTY)
        }
    }
}
