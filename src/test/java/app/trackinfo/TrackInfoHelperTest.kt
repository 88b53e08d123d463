/*
 * Checks where TrackInfoHelper keeps its per-day track files, and that sendRequest posts a body
 * with headers and returns the reply. The folder depends on the day number and on
 * OooOO0_2.OooO0oO(), so OooOO0_2.OooO00o is set to the application first.
 */
package app.trackinfo

import com.apm.insight.OooOO0_2
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class TrackInfoHelperTest {

    @Test
    fun theTrackInfoOfTodayIsReadFromThisProcesssFolder() {
        OooOO0_2.OooO00o = RuntimeEnvironment.getApplication()
        // Set to null so that getTrackInfoDir builds the path for this test's application.
        TrackInfoHelper.trackInfoDir = null
        val now = System.currentTimeMillis()
        val dir = TrackInfoHelper.getTrackInfoDir()
        // The day number is epoch milliseconds divided by 86 400 000 ms per day, so for example
        // 172 800 000 ms gives day 2.
        assertEquals(File(RuntimeEnvironment.getApplication().filesDir,
            "apminsight/TrackInfo/${now / 86400000}/${OooOO0_2.OooO0oO()}"), dir)
        dir.mkdirs()
        File(dir, "launch").writeText("t=1")
        assertEquals("t=1", TrackInfoHelper.readTrackInfo(now, "launch"))
    }

    @Test
    fun theRequestIsPostedAndItsReplyReturned() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        var received = ""
        var header = ""
        // Records the body and the X-Aid header, then replies 200 with "ok".
        server.createContext("/track") { exchange ->
            received = exchange.requestBody.readBytes().decodeToString()
            header = exchange.requestHeaders.getFirst("X-Aid")
            val reply = "ok".toByteArray()
            exchange.sendResponseHeaders(200, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        server.start()
        try {
            val response = TrackInfoHelper().sendRequest("http://127.0.0.1:${server.address.port}/track",
                hashMapOf("X-Aid" to "42"), "body".toByteArray())
            assertEquals(200, response.code)
            assertEquals("ok", String(response.body))
            assertEquals("body", received)
            assertEquals("42", header)
        } finally {
            server.stop(0)
        }
    }
}
