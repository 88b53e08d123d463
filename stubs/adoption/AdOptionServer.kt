// Stand-in for the maker's ad-option backend, which can't be had: a small HTTP server on
// 127.0.0.1 (an ephemeral port) that answers every GET with the JSON file
// stubs/adoption/ad_options.json, read again on each request. In that file appStatus "PASSED" is the
// review-passed state and any other value (e.g. "AUDITING") the review state; adOpen is the master
// ad switch and "switches" holds one switch per AdConstants.AdOption key.
// A POST to /feedback (the backend's feedback API) is recorded in [feedback] and answered 200.
// start() also sets the system property ad.option.base.url, which StoreAdvertisingPlugin prefers to
// the URL the app gives it.
package adoption

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

object AdOptionServer {

    const val BASE_URL_PROPERTY = "ad.option.base.url"

    /** The feedback forms received, as sent (form-encoded). */
    @JvmStatic
    val feedback: MutableList<String> = CopyOnWriteArrayList()

    @JvmStatic
    @JvmOverloads
    fun start(file: File = File("stubs/adoption/ad_options.json")): HttpServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val body = file.readBytes()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/feedback") { exchange ->
            feedback.add(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        System.setProperty(BASE_URL_PROPERTY, baseUrl(server))
        return server
    }

    @JvmStatic
    fun stop(server: HttpServer) {
        server.stop(0)
        System.clearProperty(BASE_URL_PROPERTY)
    }

    @JvmStatic
    fun baseUrl(server: HttpServer): String = "http://127.0.0.1:${server.address.port}"
}
