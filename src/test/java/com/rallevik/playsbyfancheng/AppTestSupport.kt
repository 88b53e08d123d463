package com.rallevik.playsbyfancheng

import adoption.AdOptionServer
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rallevik.playsbyfancheng.app.MyApplication
import com.rallevik.playsbyfancheng.ui.activity.MainActivity
import com.rallevik.playsbyfancheng.ui.activity.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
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

    fun serveAdOptions(appStatus: String, lastEpisode: Boolean = false) {
        val file = File.createTempFile("ad_options", ".json").apply { deleteOnExit() }
        file.writeText(File("stubs/adoption/ad_options.json").readText().replace("\"PASSED\"", "\"$appStatus\"")
            .replace("\"lastEpisode\": false", "\"lastEpisode\": $lastEpisode"))
        server = AdOptionServer.start(file)
    }

    @After
    fun stopServer() {
        server?.let { AdOptionServer.stop(it) }
        TTAdSdk.startError = null
    }

    /** Agrees on the splash with the given review status and opens the page that it starts. */
    fun openMain(appStatus: String, lastEpisode: Boolean = false): MainActivity {
        serveAdOptions(appStatus, lastEpisode)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_submit).performClick()
        idleUntil { MyApplication.instance.appViewModel.adOptionsReady.value == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /** Clicks the main page's tab at [index] as a user does. */
    fun tapTab(main: MainActivity, index: Int) {
        (main.binding.ctlTab.getTitleView(index).parent.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks the first shown view under [root] whose text is [text]; false when there is none. */
    fun clickText(root: View, text: String): Boolean {
        if (root.isShown && root is TextView && root.text.toString() == text) return root.performClick().also { shadowOf(Looper.getMainLooper()).idle() }
        if (root is ViewGroup) (0 until root.childCount).forEach { if (clickText(root.getChildAt(it), text)) return true }
        return false
    }

    /** Whether a shown view under [root] has the text [text]. */
    fun shows(root: View, text: String): Boolean =
        root.isShown && root is TextView && root.text.toString() == text ||
            root is ViewGroup && (0 until root.childCount).any { shows(root.getChildAt(it), text) }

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
