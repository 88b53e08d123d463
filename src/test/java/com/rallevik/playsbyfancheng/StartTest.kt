/*
 * Robolectric checks of app start-up and the splash page, run against the MyApplication instance
 * that the runner creates. The tests cover what onCreate sets up, what happens when the privacy
 * dialog is accepted or refused, and how the splash progress bar hands over to MainActivity.
 * Accepting the dialog starts the ad SDK, and then, only if that start succeeds, the two content
 * SDKs; ad options load in either case. Several tests serve ad options first and then wait on
 * adOptionsReady, because the later assertions only hold once loading has finished.
 */
package com.rallevik.playsbyfancheng

import android.content.Context
import android.content.Intent
import android.widget.SeekBar
import org.robolectric.RuntimeEnvironment
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.rallevik.playsbyfancheng.app.MyApplication
import com.rallevik.playsbyfancheng.ui.activity.MainActivity
import com.rallevik.playsbyfancheng.ui.activity.SplashActivity
import com.rallevik.playsbyfancheng.viewmodel.MainViewModel
import com.welsalia.common.AdSlotHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTestSupport() {

    /**
     * Getters rather than stored values, so each read resolves against the application the runner
     * has set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MyApplication
    /**
     * The preferences file named after the package is where the splash page records consent under
     * "sp_is_agreement".
     */
    private val prefs get() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    /**
     * Builds the splash page, whose setup shows the privacy dialog, then clicks its submit button;
     * callers wait on the view model themselves.
     */
    private fun agreeOnSplash(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_submit).performClick()
        return splash
    }

    @Test
    fun appCreateSetsInstanceBackendKoinAndMmkv() {
        assertEquals(app, MyApplication.instance)
        assertEquals("api.backend.example", network.DownloadInfo.host)
        assertEquals(443, network.DownloadInfo.port)
        assertNotNull(KoinJavaComponent.get<MainViewModel>(MainViewModel::class.java))
        assertTrue(File(app.filesDir, "mmkv").isDirectory)
    }

    @Test
    fun agreeingStartsTheSdksAndLoadsAdOptions() {
        // Ad options come back with status "PASSED", so loading completes and adOptionsReady turns
        // true.
        serveAdOptions("PASSED")
        agreeOnSplash()
        val vm = app.appViewModel
        idleUntil { vm.adOptionsReady.value == true }
        assertTrue(prefs.getBoolean("sp_is_agreement", false))
        assertEquals(true, vm.agreementAccepted.value)
        assertEquals(true, vm.shortDramaReady.value)
        assertEquals(true, vm.miniVideoReady.value)
        assertNotNull(AdSlotHelper.storeAdvertisingPlugin)
    }

    @Test
    fun adSdkFailureStartsNeitherContentSdk() {
        // Set before agreeing so the ad SDK start fails; adOptionsReady still turns true, but
        // neither content flag is ever given a value and both stay null.
        TTAdSdk.startError = TTAdSdk.StartError(4002, "refused")
        agreeOnSplash()
        idleUntil { app.appViewModel.adOptionsReady.value == true }
        assertNull(app.appViewModel.shortDramaReady.value)
        assertNull(app.appViewModel.miniVideoReady.value)
    }

    /**
     * Any Throwable satisfies the expectation, so the test only proves that loading ad options
     * without consent throws, not which exception it is.
     */
    @Test(expected = Throwable::class)
    fun adOptionsNeedTheAgreement() {
        app.loadAdOptions {}
    }

    @Test
    fun disagreeingLeavesWithoutConsent() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_disagree).performClick()
        assertTrue(splash.isFinishing)
        assertFalse(prefs.getBoolean("sp_is_agreement", false))
    }

    @Test
    fun secondStartShowsNoPrivacyDialog() {
        // commit() rather than apply() writes the flag synchronously, before the splash page reads
        // it.
        prefs.edit().putBoolean("sp_is_agreement", true).commit()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun splashBarStopsAt80ThenOpensMain() {
        serveAdOptions("PASSED")
        val splash = agreeOnSplash()
        idleUntil { app.appViewModel.adOptionsReady.value == true }
        val bar = splash.findViewById<SeekBar>(R.id.seekbar)
        // Advances the main looper's clock by ten seconds, long enough for the bar to stop at 80
        // and for the next page to start.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10))
        assertEquals(80, bar.progress)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // Masks the flags with the two bits so other flags on the intent do not matter; with
        // NEW_TASK also set, the AND drops it and the comparison still holds.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, next.flags and (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
    }
}
