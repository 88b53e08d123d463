/*
 * Checks that NetworkReporter posts its body with the API key and, on a 200 reply, records the
 * payload hash for its task and the chained task. A loopback HttpServer records each request's key
 * and body and answers 500 only for /fail. post runs the reporter on its own thread, then idles
 * the main looper so that work posted there is done before the checks.
 */
package app.task

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class NetworkReporterTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val keys = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { ex ->
            keys.add(ex.requestHeaders.getFirst("X-APIKEY") + ":" + String(ex.requestBody.readBytes()))
            ex.sendResponseHeaders(if (ex.requestURI.path == "/fail") 500 else 200, -1); ex.close()
        }
        start()
    }
    private val url = "http://127.0.0.1:${server.address.port}"

    @After
    fun stop() = server.stop(0)

    private fun post(path: String, slot: Int, payload: JSONObject) {
        // Each report chains a second task at slot + 1 with the same payload, so one success fills
        // two slots, for example 3 and 4.
        val worker = Thread(NetworkReporter(url + path, "key", "{\"b\":1}", ReportTask(slot, payload, ReportTask(slot + 1, payload, null)), context))
        worker.start(); worker.join()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun successRecordsThePayloadHashAndFailuresEndQuietly() {
        val payload = JSONObject().put("p", 1)
        post("/ok", 3, payload)
        assertEquals(listOf("key:{\"b\":1}"), keys)
        assertEquals(payload.toString().hashCode(), Logger.payloadHashes[3])
        assertEquals(payload.toString().hashCode(), Logger.payloadHashes[4])

        // The marker 0 shows that the failed post leaves slot 5 untouched.
        Logger.payloadHashes[5] = 0
        post("/fail", 5, payload)
        assertEquals(0, Logger.payloadHashes[5])

        // With no active network the post is never made: the server still holds only the two
        // earlier requests.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        post("/ok", 5, payload)
        assertEquals(2, keys.size)
        assertEquals(0, Logger.payloadHashes[5])
    }
}
