/*
 * Runs SplashActivity under Robolectric, from the agreement dialog to MainActivity. agree serves
 * ad options with a given status, taps the dialog's submit button and waits until the app view
 * model reports the options ready. The tests then check how the splash ad shows and when the app
 * goes on to MainActivity: on skip, after about three seconds, on a load failure, or at once with
 * ads off. They also check that a destroyed page goes nowhere. There is no @Before, so each test
 * that records events sets GlobalCallbackHolder.callback itself, and reset clears it along with
 * any load error injected into PlaceholderAdNative.
 */
package com.welsalia.topon.module.splash

import android.os.Looper
import android.view.View
import app.ads.callback.GlobalCallbackHolder
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.PlaceholderAdNative
import com.rallevik.playsbyfancheng.AppTestSupport
import com.rallevik.playsbyfancheng.R
import com.rallevik.playsbyfancheng.app.MyApplication
import com.rallevik.playsbyfancheng.ui.activity.MainActivity
import com.rallevik.playsbyfancheng.ui.activity.SplashActivity
import com.welsalia.topon.RecordingCallBack
import com.welsalia.topon.TopOnLogCallBack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashAdTest : AppTestSupport() {

    private val calls = RecordingCallBack()

    @After
    fun reset() {
        GlobalCallbackHolder.callback = null
        PlaceholderAdNative.loadError = null
    }

    /** Agrees on the splash with the given review status and waits for the ad options. */
    private fun agree(appStatus: String, paused: Boolean = false): ActivityController<SplashActivity> {
        serveAdOptions(appStatus)
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_submit).performClick()
        // Pausing right after agreeing, before the options arrive, makes the ad load while the
        // page is paused, which anAdLoadedWhilePausedShowsOnResume needs.
        if (paused) controller.pause()
        idleUntil { MyApplication.instance.appViewModel.adOptionsReady.value == true }
        // Runs the main-looper work posted once the options are ready, so the ad has loaded or
        // failed by the time agree returns.
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so each started activity is
     * seen by one call only; null means nothing was started.
     */
    private fun opened(splash: SplashActivity) = shadowOf(splash).nextStartedActivity?.component?.className

    @Test
    fun splashAdShowsUntilSkippedThenTheAppGoesOn() {
        GlobalCallbackHolder.callback = calls
        val splash = agree("PASSED").get()
        val page = splash.window.decorView
        assertTrue(shows(page, "广告"))
        // With PASSED, the interstitial and reward ads are reported loaded before the splash ad,
        // which is then shown at once.
        assertEquals(
            listOf("loaded INTERSTITIAL INTERSTITIAL_AD_ID", "loaded REWARD REWARD_AD_ID", "loaded SPLASH SPLASH_AD_ID", "show SPLASH SPLASH_AD_ID"),
            calls.events
        )
        // ecpms[2] belongs to the third event, the splash ad's loaded one.
        assertEquals("SPLASH_AD_ID", calls.ecpms[2]!!.slotId)
        // Nothing is started while the ad is up.
        assertNull(opened(splash))
        clickText(page, "跳过")
        assertFalse(shows(page, "广告"))
        assertEquals("close SPLASH SPLASH_AD_ID", calls.events.last())
        assertEquals(MainActivity::class.java.name, opened(splash))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun anAdLoadedWhilePausedShowsOnResume() {
        val controller = agree("PASSED", paused = true)
        val page = controller.get().window.decorView
        // An ad loaded while paused waits for resume instead of showing.
        assertFalse(shows(page, "广告"))
        controller.resume()
        assertTrue(shows(page, "广告"))
        clickText(page, "跳过")
        assertEquals(MainActivity::class.java.name, opened(controller.get()))
    }

    @Test
    fun splashAdClosesByItselfAfterThreeSeconds() {
        val splash = agree("PASSED").get()
        // At 2.9 seconds the app has not gone on; by 3.1 seconds it has, so the ad closes itself
        // between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertNull(opened(splash))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(MainActivity::class.java.name, opened(splash))
    }

    @Test
    fun loadFailureIsReportedAndTheAppGoesOn() {
        GlobalCallbackHolder.callback = calls
        // The failed event carries this error's no fill message, and the app goes on without an
        // ad.
        PlaceholderAdNative.loadError = CSJAdError(40000, "no fill")
        val splash = agree("PASSED").get()
        assertEquals("failed SPLASH SPLASH_AD_ID no fill", calls.events.last())
        assertEquals(MainActivity::class.java.name, opened(splash))
    }

    @Test
    fun withAdsOffTheAppGoesOnAtOnceAndTheModuleLogsAdEvents() {
        val splash = agree("AUDITING").get()
        assertFalse(shows(splash.window.decorView, "广告"))
        assertEquals(MainActivity::class.java.name, opened(splash))
        // This test set no callback, so the one installed during startup is TopOnLogCallBack.
        assertSame(TopOnLogCallBack, GlobalCallbackHolder.callback)
    }

    @Test
    fun aDestroyedPageEndsItsSplashAd() {
        GlobalCallbackHolder.callback = calls
        val controller = agree("PASSED")
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // Destroyed while the ad is up, the page records no close even five seconds later, past
        // the three-second self-close, and starts no MainActivity.
        assertEquals("show SPLASH SPLASH_AD_ID", calls.events.last())
        assertNull(opened(controller.get()))
    }
}
