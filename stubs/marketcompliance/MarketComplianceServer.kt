// Stand-in for the app market's compliance backend, which can't be had: a small HTTP server on
// 127.0.0.1 (an ephemeral port) that answers each POST of {"package_name": "..."} with
// {"code": 0, "download_url": "..."} for a package it was given a download URL for, and with
// {"code": 1} for any other.
package marketcompliance

import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress

object MarketComplianceServer {

    @JvmStatic
    fun start(downloadUrls: Map<String, String>): HttpServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val request = JSONObject(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            val url = downloadUrls[request.optString("package_name")]
            val reply = if (url != null) JSONObject().put("code", 0).put("download_url", url) else JSONObject().put("code", 1)
            val body = reply.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        return server
    }

    @JvmStatic
    fun url(server: HttpServer): String = "http://127.0.0.1:${server.address.port}/compliance"
}
