/*
 * Drives the app's full-screen ads under Robolectric: interstitials through
 * DownloadHelper.showInterstitialAd and reward ads through TopOnAdLoader.loadRewardAd, each shown
 * as a dialog that close() dismisses by clicking its 关闭 text. Three pieces of static state steer
 * every call: the static lastShownAt of TopOnInterstitialAd, AdOptionStore.adOptionInfo and
 * GlobalCallbackHolder.callback. setUp sets all three and reset clears them, so one test cannot
 * leak into the next. Every ad event reaches the RecordingCallBack, whose strings the tests
 * compare.
 */
package com.welsalia.common.topon

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.ads.DownloadHelper
import app.ads.callback.GlobalCallbackHolder
import com.rallevik.playsbyfancheng.AppTestSupport
import com.rallevik.playsbyfancheng.util.RewardAdResultAction
import com.welsalia.common.data.bean.AdOptionInfo
import com.welsalia.common.util.AdOptionStore
import com.welsalia.topon.RecordingCallBack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FullScreenAdTest : AppTestSupport() {

    private val calls = RecordingCallBack()
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** The interstitial interval starts anew in each test (the clock does). */
    private fun newInterval() =
        TopOnInterstitialAd::class.java.getDeclaredField("lastShownAt").apply { isAccessible = true }.setLong(null, 0L)

    @Before
    fun setUp() {
        // Zeroing lastShownAt first means an interstitial shown by an earlier test cannot hold
        // back this test's first one.
        newInterval()
        // Status PASSED, with switches only for interAdHome and rewardAdHome; any other key, such
        // as interAdLeave in the last test, has no switch in this map.
        AdOptionStore.adOptionInfo = AdOptionInfo("PASSED", true, false, mapOf("interAdHome" to true, "rewardAdHome" to true))
        GlobalCallbackHolder.callback = calls
    }

    @After
    fun reset() {
        newInterval()
        AdOptionStore.adOptionInfo = null
        GlobalCallbackHolder.callback = null
    }

    /**
     * Always clicks in the newest dialog, so it must follow a call that showed one; with none,
     * getLatestDialog gives null and the call fails.
     */
    private fun close() = clickText(ShadowDialog.getLatestDialog().window!!.decorView, "关闭")

    @Test
    fun interstitialRunsTheActionWhenClosedAndShowsOncePerInterval() {
        var runs = 0
        // The action waits for the dialog to close: it has not run while the ad shows, and it runs
        // once on close.
        DownloadHelper.showInterstitialAd(activity, "interAdHome") { runs++ }
        assertTrue(shows(ShadowDialog.getLatestDialog().window!!.decorView, "广告"))
        assertEquals(0, runs)
        close()
        assertEquals(1, runs)
        assertEquals(
            listOf("loaded INTERSTITIAL YOUR_AD_PLACEMENT_ID", "show INTERSTITIAL YOUR_AD_PLACEMENT_ID", "close INTERSTITIAL YOUR_AD_PLACEMENT_ID"),
            calls.events
        )
        // Kept to prove that the next call, 119 seconds after this show, opens no new dialog,
        // because inside the interval the action runs at once instead.
        val dialog = ShadowDialog.getLatestDialog()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119))
        DownloadHelper.showInterstitialAd(activity, "interAdHome") { runs++ }
        assertEquals(2, runs)
        assertEquals(dialog, ShadowDialog.getLatestDialog())
        // One more second, 120 in all, and a dialog shows again, so the interval ends after 119
        // and by 120 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        DownloadHelper.showInterstitialAd(activity, "interAdHome") { runs++ }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun rewardIsEarnedOnlyAfterFiveSecondsOfTheAd() {
        var earned = 0
        var cancelled = 0
        // The same action serves both loads below: the first counts a cancel, the second an earned
        // reward.
        val action = RewardAdResultAction("rewardAdHome", { earned++ }, { cancelled++ })
        TopOnAdLoader.loadRewardAd(activity, "YOUR_AD_ID", "rewardAdHome", action)
        // 4.9 seconds of ad falls short of five, so closing now cancels.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900))
        close()
        assertEquals(0 to 1, earned to cancelled)
        TopOnAdLoader.loadRewardAd(activity, "YOUR_AD_ID", "rewardAdHome", action)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        close()
        assertEquals(1 to 1, earned to cancelled)
        // Reward events carry the id passed to loadRewardAd, not the rewardAdHome key.
        assertEquals("close REWARD YOUR_AD_ID", calls.events.last())
    }

    @Test
    fun switchedOffAdsShowNothingAndTheCallbacksStillRun() {
        var runs = 0
        var cancelled = 0
        // interAdLeave has no switch in the options, so nothing shows and the action runs at once;
        // the reward load with that key cancels at once.
        DownloadHelper.showInterstitialAd(activity, "interAdLeave") { runs++ }
        TopOnAdLoader.loadRewardAd(activity, "YOUR_AD_ID", "interAdLeave", RewardAdResultAction("interAdLeave", {}, { cancelled++ }))
        // AUDITING turns interAdHome off even though its switch is true.
        AdOptionStore.adOptionInfo = AdOptionInfo("AUDITING", true, false, mapOf("interAdHome" to true))
        DownloadHelper.showInterstitialAd(activity, "interAdHome") { runs++ }
        assertEquals(2 to 1, runs to cancelled)
        assertNull(ShadowDialog.getLatestDialog())
        // Not even a loaded event appears, so none of these calls loaded an ad.
        assertEquals(emptyList<String>(), calls.events)
    }
}
