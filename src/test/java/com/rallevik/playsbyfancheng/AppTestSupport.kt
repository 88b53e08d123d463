package com.rallevik.playsbyfancheng

import adoption.AdOptionServer
import android.os.Looper
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Serves the ad options from a copy of stubs/adoption/ad_options.json with the given review
 * status, and waits on the main looper.
 */
abstract class AppTestSupport {
    private var server: HttpServer? = null

    fun serveAdOptions(appStatus: String) {
        val file = File.createTempFile("ad_options", ".json").apply { deleteOnExit() }
        file.writeText(File("stubs/adoption/ad_options.json").readText().replace("\"PASSED\"", "\"$appStatus\""))
        server = AdOptionServer.start(file)
    }

    @After
    fun stopServer() {
        server?.let { AdOptionServer.stop(it) }
        TTAdSdk.startError = null
    }

    /** Runs the main looper until [done] holds, for at most five seconds. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        check(done()) { "timed out" }
    }
}
