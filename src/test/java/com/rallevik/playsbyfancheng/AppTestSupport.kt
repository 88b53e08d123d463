/*
 * Lets the app tests start the app against a local ad option server and drive it on Robolectric's
 * main looper. startApp() serves the options, agrees on the splash dialog and waits until
 * everything is ready. openMain() builds on startApp(), and open() settles the looper after each
 * activity it builds. The view helpers walk the view tree recursively to find, read or click
 * texts. State is reset around each test: the last interstitial time before it, and the server and
 * the ad SDK's start error after it.
 */
package com.rallevik.playsbyfancheng

import adoption.AdOptionServer
import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.model.DJXDrama
import com.rallevik.playsbyfancheng.app.MyApplication
import com.rallevik.playsbyfancheng.ui.activity.MainActivity
import com.rallevik.playsbyfancheng.ui.activity.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.sun.net.httpserver.HttpServer
import com.welsalia.common.topon.TopOnInterstitialAd
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Serves the ad options from a copy of stubs/adoption/ad_options.json with the given review
 * status, and waits on the main looper.
 */
abstract class AppTestSupport {
    /**
     * Set by serveAdOptions and stopped by stopServer after each test.
     */
    private var server: HttpServer? = null

    fun serveAdOptions(appStatus: String, lastEpisode: Boolean = false) {
        val file = File.createTempFile("ad_options", ".json").apply { deleteOnExit() }
        // Only exact text matches are rewritten: the quoted "PASSED" value, and "lastEpisode":
        // false written with exactly that spacing. For example, appStatus AUDITING turns every
        // quoted "PASSED" into "AUDITING".
        file.writeText(File("stubs/adoption/ad_options.json").readText().replace("\"PASSED\"", "\"$appStatus\"")
            .replace("\"lastEpisode\": false", "\"lastEpisode\": $lastEpisode"))
        server = AdOptionServer.start(file)
    }

    @After
    fun stopServer() {
        server?.let { AdOptionServer.stop(it) }
        // Clears any start error a test set on the ad SDK class, so it does not carry into the
        // next test.
        TTAdSdk.startError = null
    }

    /**
     * The sandbox keeps the app's static state between tests but starts the clock afresh, so the
     * time of the last interstitial is cleared as a new process would have it.
     */
    @Before
    fun forgetLastInterstitial() {
        // The field is static, so it is set through reflection with a null receiver.
        TopOnInterstitialAd::class.java.getDeclaredField("lastShownAt").apply { isAccessible = true }.setLong(null, 0L)
    }

    /** Agrees on the splash with the given review status and waits until the SDKs and ad options are ready. */
    fun startApp(appStatus: String = "PASSED", lastEpisode: Boolean = false): SplashActivity {
        serveAdOptions(appStatus, lastEpisode)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The newest dialog is taken to be the splash's agreement dialog, and its submit button is
        // pressed without checking its text.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_submit).performClick()
        val app = MyApplication.instance.appViewModel
        // Both the short-drama SDK and the ad options must report ready, or idleUntil throws after
        // five seconds.
        idleUntil { app.shortDramaReady.value == true && app.adOptionsReady.value == true }
        return splash
    }

    /** Starts the app and opens the main page that the splash leads to. */
    fun openMain(appStatus: String = "PASSED", lastEpisode: Boolean = false): MainActivity {
        val splash = startApp(appStatus, lastEpisode)
        // Ten seconds of looper time let the splash start its next activity, whose recorded intent
        // builds MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        return open(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
    }

    fun <A : Activity> open(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).setup().get().also { settle() }

    /** Lets posted work and a layout pass run. */
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    fun RecyclerView.tap(position: Int) {
        settle()
        // A view holder exists only for a laid-out item, so the settle beforehand gives the list
        // its layout. The !! fails the test when the position has no holder.
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    /** The latest dialog is an ad shown over [activity]. */
    fun assertInterstitialOn(activity: Activity) {
        val ad = ShadowDialog.getLatestDialog()
        // The dialog's context wraps the activity, so the unwrapped base context must be that very
        // activity.
        assertSame(activity, (ad.context as ContextWrapper).baseContext)
        // "广告" is the ad label that the dialog must contain.
        assertTrue(ad.isShowing && texts(ad.window!!.decorView).contains("广告"))
    }

    fun catalogue(): List<DJXDrama> {
        var dramas = emptyList<DJXDrama>()
        // The list is returned right after the request. If the callback has not run by then, an
        // empty list comes back.
        DJXSdk.service().requestAllDrama(1, 100) { dramas = it }
        return dramas
    }

    /**
     * Unlike texts() in AppStart, this returns the text of every TextView, whether shown or not.
     */
    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the main page's tab at [index] as a user does. */
    fun tapTab(main: MainActivity, index: Int) {
        (main.binding.ctlTab.getTitleView(index).parent.parent as View).performClick()
        // idle() runs only tasks that are already due and does not move the clock.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks the first shown view under [root] whose text is [text]; false when there is none. */
    fun clickText(root: View, text: String): Boolean {
        // Only a shown view is clicked. The looper is idled straight after the click so the next
        // check sees its effects.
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
        // Real time, not looper time, bounds the wait. Each pass runs the due looper tasks and
        // then sleeps 10 ms so work from other threads can post its results.
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The condition is checked once more, so a result that arrived during the last pass still
        // counts.
        check(done()) { "timed out" }
    }
}
