// Stand-in for the crash SDK's collector backend, which can't be had: a small HTTP server on
// 127.0.0.1 (an ephemeral port) that answers every POST with {"message":"success"} and keeps what
// it received (path with query, body unzipped when gzipped). start() sets the system property
// apm.collect.base.url, which the crash module's uploader (com.bytedance.b.iz.l.iz) sends to.
package crashcollector

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream

class CrashCollectorServer private constructor(private val server: HttpServer) {

    class Request(val path: String, val body: String)

    val requests = CopyOnWriteArrayList<Request>()

    fun stop() {
        server.stop(0)
        System.clearProperty(BASE_URL_PROPERTY)
    }

    companion object {
        const val BASE_URL_PROPERTY = "apm.collect.base.url"

        @JvmStatic
        fun start(): CrashCollectorServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            val collector = CrashCollectorServer(http)
            http.createContext("/") { exchange ->
                val raw = exchange.requestBody.readBytes()
                val gzipped = exchange.requestHeaders.getFirst("Content-Encoding") == "gzip"
                val body = if (gzipped) GZIPInputStream(raw.inputStream()).readBytes() else raw
                collector.requests.add(Request(exchange.requestURI.toString(), String(body, Charsets.UTF_8)))
                val answer = "{\"message\":\"success\"}".toByteArray()
                exchange.sendResponseHeaders(200, answer.size.toLong())
                exchange.responseBody.use { it.write(answer) }
            }
            http.start()
            System.setProperty(BASE_URL_PROPERTY, "http://127.0.0.1:${http.address.port}")
            return collector
        }
    }
}
