// Stand-in for the SDK monitor's log collector, which can't be had: a small HTTP server on
// 127.0.0.1 (an ephemeral port) that takes the batch POSTs, keeps their bodies, and answers each
// with the next reply queued in [replies] (the collector's messages "success", "drop data",
// "drop all data", with an optional "redirect" host and "delay" in seconds, or a 5xx), or with
// {"message":"success"} when none is queued.
// start() also sets the system property monitor.report.url, which app.config.MonitorConfig uses
// when the monitor settings name no report URL.
package logcollector

import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList

class LogCollectorServer {

    class Reply(val code: Int, val body: String)

    /** The bodies of the POSTs taken, in order. */
    val received: MutableList<String> = CopyOnWriteArrayList()
    val replies = ConcurrentLinkedQueue<Reply>()

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}$PATH"

    fun start(): LogCollectorServer {
        server.createContext("/") { exchange ->
            if (exchange.requestMethod != "POST") {
                exchange.sendResponseHeaders(405, -1)
                exchange.close()
                return@createContext
            }
            received.add(exchange.requestBody.use { String(it.readBytes(), Charsets.UTF_8) })
            val reply = replies.poll() ?: success()
            val body = reply.body.toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(reply.code, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty(REPORT_URL_PROPERTY, url)
        return this
    }

    fun stop() {
        server.stop(0)
        System.clearProperty(REPORT_URL_PROPERTY)
    }

    companion object {
        const val REPORT_URL_PROPERTY = "monitor.report.url"
        const val PATH = "/monitor/collect/batch/"

        @JvmStatic
        @JvmOverloads
        fun success(redirect: String? = null, delaySeconds: Long = 0): Reply = message("success", redirect, delaySeconds)

        @JvmStatic
        fun dropData(): Reply = message("drop data", null, 0)

        @JvmStatic
        fun dropAllData(): Reply = message("drop all data", null, 0)

        @JvmStatic
        fun serverError(): Reply = Reply(503, "{}")

        private fun message(message: String, redirect: String?, delaySeconds: Long): Reply {
            val json = JSONObject().put("message", message)
            if (redirect != null) json.put("redirect", redirect)
            if (delaySeconds > 0) json.put("delay", delaySeconds)
            return Reply(200, json.toString())
        }
    }
}
