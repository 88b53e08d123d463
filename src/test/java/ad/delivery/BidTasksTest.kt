/*
 * Robolectric tests of the ad bid wrappers: status and request id, win and loss notices, a destroy
 * that runs once, splash display, server bidding, native events and loading. Each ad object
 * records calls in a notices list, which the tests compare after running the main looper or
 * draining the ad worker.
 */
package ad.delivery

import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.rewardvideo.RewardVideoAD
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BidTasksTest {

    /**
     * JUnit builds a new test instance for each test method, so every test gets a fresh, fully
     * set-up activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Runs what is queued on Robolectric's paused main looper, so posted work completes before the
     * asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits until the worker has run what was posted before. */
    private fun drainWorker() = AdThreadUtils.submitTask { null }.get()

    /**
     * ecpm defaults to 0; loadAD makes the ad loaded before it is wrapped.
     */
    private fun loadedReward(ecpm: Int = 0) = RewardVideoAD(activity, "gdt-reward").apply { this.ecpm = ecpm; loadAD() }

    @Test
    fun statusAndRequestIdOfValidAndInvalidAds() {
        val valid = NativeAdBid(loadedReward(), MediationAdSlotValueSet("gdt-reward", false), 0.0)
        // A loaded reward ad reports status 2, and its request id comes from the ad's extraInfo.
        assertEquals(2, valid.getAdStatus())
        assertEquals(valid.ad.extraInfo["request_id"], valid.getRequestId())
        val unloaded = NativeAdBid(RewardVideoAD(activity, "gdt-reward"), MediationAdSlotValueSet("gdt-reward", false), 0.0)
        // An ad that was never loaded reports status 4 and has no request id.
        assertEquals(4, unloaded.getAdStatus())
        assertNull(unloaded.getRequestId())
        val native = NativeUnifiedADData("gdt-native")
        val controller = NativeAdController(native, object : NativeAdController.EventListener {
            override fun onAdClick() {}
            override fun onAdShow() {}
        })
        assertEquals(2, controller.getAdStatus())
        val interstitial = InterstitialAdBid(UnifiedInterstitialAD(activity, "gdt-inter"), 0.0)
        // An interstitial that was not loaded has no request id.
        assertNull(interstitial.getRequestId())
    }

    @Test
    fun winSendsTheWholeCpmAndLossSendsTheReasonToTheSameAd() {
        val interstitial = InterstitialAdBid(UnifiedInterstitialAD(activity, "gdt-inter").apply { loadAD() }, 12.9)
        // Each wrapper gets a win and then a loss; the native controller gets only a loss.
        interstitial.sendWinNotice()
        interstitial.sendLossNotice(1)
        val reward = NativeAdBid(loadedReward(), MediationAdSlotValueSet("gdt-reward", false), 7.5)
        reward.sendWinNotice()
        reward.sendLossNotice(2)
        val splash = SplashAdBid("gdt-splash", 30.2)
        splash.loadAd(activity, 2, false)
        splash.sendWinNotice()
        splash.sendLossNotice(3)
        val native = NativeUnifiedADData("gdt-native")
        NativeAdController(native, object : NativeAdController.EventListener {
            override fun onAdClick() {}
            override fun onAdShow() {}
        }).sendLossNotice(4)
        // The notices are checked only after the worker drains, so any notice sent from the worker
        // is recorded by then.
        drainWorker()
        // The win carries only the whole part of the cpm: 12.9 gives 12, 7.5 gives 7, and 30.2
        // gives 30. The loss carries 0, the reason passed, and null.
        assertEquals(listOf("win 12", "loss 0 1 null"), interstitial.ad.notices)
        assertEquals(listOf("win 7", "loss 0 2 null"), reward.ad.notices)
        assertEquals(listOf("win 30", "loss 0 3 null"), splash.ad.notices)
        assertEquals(listOf("loss 0 4 null"), native.notices)
    }

    @Test
    fun destroyRunsOnce() {
        val ad = UnifiedInterstitialAD(activity, "gdt-inter").apply { loadAD() }
        val bid = InterstitialAdBid(ad, 1.0)
        // The second destroy must add nothing, and the bid must drop its ad.
        bid.destroy()
        bid.destroy()
        idle()
        assertEquals(listOf("destroy"), ad.notices)
        assertNull(bid.ad)
    }

    @Test
    fun splashShowsByAdTypeInADetachedContainerAttachedForTheCall() {
        val inView = SplashAdBid("gdt-splash", 0.0)
        // Type 2 with false shows the ad through the ad's own showAd.
        inView.load(activity, 2, false)
        idle()
        val container = FrameLayout(activity)
        inView.showAd(container)
        idle()
        assertEquals(listOf("showAd"), inView.ad.notices)
        // The container had a parent while showAd ran, lost it afterwards, and keeps the one ad
        // child.
        assertTrue(inView.ad.attachedAtShow)
        assertNull(container.parent)
        assertEquals(1, container.childCount)
        val fullScreen = SplashAdBid("gdt-splash", 0.0)
        // Type 0 with true takes the full-screen path on splashAd instead.
        fullScreen.load(activity, 0, true)
        idle()
        fullScreen.showAd(FrameLayout(activity))
        idle()
        assertEquals(listOf("showFullScreenAd"), fullScreen.splashAd.notices)
    }

    @Test
    fun serverBiddingSetsTheAdsOwnEcpmBeforeTheShow() {
        // With bidding on in the slot, the ad's own ecpm of 500 is passed as its bid before
        // showAD; without bidding, only showAD is called.
        val bidding = NativeAdBid(loadedReward(ecpm = 500), MediationAdSlotValueSet("gdt-reward", true), 5.0)
        bidding.showAd(activity)
        val plain = NativeAdBid(loadedReward(ecpm = 500), MediationAdSlotValueSet("gdt-reward", false), 5.0)
        plain.showAd(activity)
        idle()
        assertEquals(listOf("bid 500", "showAD"), bidding.ad.notices)
        assertEquals(listOf("showAD"), plain.ad.notices)
    }

    @Test
    fun nativeExposureAndClickReachTheMediationListener() {
        val events = mutableListOf<String>()
        val native = NativeUnifiedADData("gdt-native")
        NativeAdController(native, object : NativeAdController.EventListener {
            override fun onAdClick() { events += "click" }
            override fun onAdShow() { events += "show" }
        })
        val container = FrameLayout(activity)
        // The container is in the activity's view tree when the ad binds to it.
        activity.setContentView(container)
        native.bindAdToView(container)
        container.getChildAt(0).performClick()
        // Exposure arrives before the click, and each arrives once.
        assertEquals(listOf("show", "click"), events)
    }

    @Test
    fun loadingLoadsTheAdAndSamplesSomeLoads() {
        val loader = InterstitialAdLoader()
        val slot = MediationAdSlotValueSet("gdt-inter", false)
        // The price set for "gdt-inter" becomes the bid's cpm unchanged, as 1290.0.
        UnifiedInterstitialAD.prices["gdt-inter"] = 1290
        loader.load(activity, slot)
        idle()
        assertTrue(loader.bid.ad.isValid)
        assertEquals(1290.0, loader.bid.cpm, 0.0)
        val samples = activity.getSharedPreferences("cb_test", Context.MODE_PRIVATE)
        // Only some loads are sampled, so the task runs 400 times before the check that the
        // "cb_test" preferences hold its class name under "gdt".
        repeat(400) { LoadAdTask(loader, activity, slot).run() }
        assertEquals(LoadAdTask::class.java.name, samples.getString("gdt", null))
    }
}
