/*
 * Tests TerminateEvent serialization and SessionParams.toJson. terminate builds one baseline
 * event, and the cases check unit conversion, which optional keys appear, how custom params merge
 * without overriding fields already set, and that restoring from JSON is refused with a logged
 * message caught through a temporary Appender.
 */
package app.json

import app.log.Appender
import app.log.AppenderRegistry
import app.log.LogEvent
import com.bytedance.bdtracker.OooO_2
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventJsonTest {

    private fun terminate() = TerminateEvent().apply {
        localTimeMs = 1000
        teaEventIndex = 7
        sessionId = "s1"
        stopTimestamp = 2500
        duration = 2500
        datetime = "2024-01-01 00:00:00"
        userUniqueId = ""
        originalSessionId = "s0"
    }

    @Test
    fun terminateToJson() {
        val json = terminate().toJson()
        // stop_timestamp and duration are written in seconds: 2500 ms becomes 2.
        assertEquals(2, json.getLong("stop_timestamp"))
        assertEquals(2, json.getLong("duration"))
        assertEquals("s1", json.getString("session_id"))
        assertEquals(7, json.getLong("tea_event_index"))
        // An empty user unique id becomes JSON null; original s0 differs from session s1, so
        // original_session_id is written.
        assertEquals(JSONObject.NULL, json.get("user_unique_id"))
        assertTrue(json.getBoolean("uuid_changed"))
        assertEquals("s0", json.getString("original_session_id"))
        // Optional fields left at their defaults are left out entirely.
        for (key in listOf("user_id", "ssid", "ab_sdk_version", "\$user_unique_id_type")) assertFalse(key, json.has(key))
    }

    @Test
    fun terminateOptionalFieldsAndCustomParams() {
        val json = terminate().apply {
            userId = 5
            userUniqueId = "u1"
            ssid = "ss"
            originalSessionId = "s1"
            // The custom session_id does not replace the event's s1 while the new page key is
            // added, and an original session id equal to s1 is left out.
            customParams = JSONObject().put("page", "home").put("session_id", "other")
        }.toJson()
        assertEquals(5, json.getLong("user_id"))
        assertEquals("u1", json.getString("user_unique_id"))
        assertEquals("ss", json.getString("ssid"))
        assertFalse(json.has("original_session_id"))
        assertEquals("home", json.getString("page"))
        assertEquals("s1", json.getString("session_id"))
    }

    @Test
    fun terminateRestoresNothingAndLogsNotAllowed() {
        val seen = mutableListOf<LogEvent>()
        val appender = Appender { seen.add(it) }
        AppenderRegistry.listeners.add(appender)
        try {
            val event = terminate()
            // restoreFromJson hands back the same event unchanged and logs exactly one message.
            assertSame(event, event.restoreFromJson(JSONObject().put("session_id", "x")))
            assertEquals("s1", event.sessionId)
            assertEquals("Not allowed", seen.single().message)
        } finally {
            AppenderRegistry.listeners.remove(appender)
        }
    }

    @Test
    fun sessionParamsToJson() {
        val json = SessionParams(OooO_2("sess-1"), AppLog2("5001"), false, 0).toJson()
        // The whole string is compared, so key order and every value are fixed.
        assertEquals("{\"appId\":\"5001\",\"sessionId\":\"sess-1\",\"isBackground\":true,\"newLaunch\":true}", json.toString())
        assertFalse(SessionParams(OooO_2("sess-1"), AppLog2("5001"), true, -1).toJson().getBoolean("newLaunch"))
    }
}
