/*
 * Exercises native feed ads through AutoNativeAdHelper and NativeAdHelper2, with ad options read
 * from a JSON file and every ad event recorded through GlobalCallbackHolder. PlaceholderAdNative's
 * static switches (noFill, loadError, renderError) choose how each load ends. Those switches,
 * AdOptionStore and the callback holder are all static, so setUp fills them before each test and
 * reset clears them after it. Each test then idles the main looper so that load and render
 * callbacks run before the assertions.
 */
package com.rallevik.playsbyfancheng.util

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ads.callback.GlobalCallbackHolder
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.PlaceholderAdNative
import com.rallevik.playsbyfancheng.AppTestSupport
import com.welsalia.common.data.bean.AdOptionInfo
import com.welsalia.common.util.AdOptionStore
import com.welsalia.topon.RecordingCallBack
import com.welsalia.topon.module.nativee.NativeAdHelper2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AutoNativeAdHelperTest : AppTestSupport() {

    /**
     * events and ecpms are read at matching indices, so entry i of each belongs to the same event.
     */
    private val calls = RecordingCallBack()
    /**
     * A field initialiser, so every test instance gets its own activity and an empty container set
     * as its content view.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val container = FrameLayout(activity).also { activity.setContentView(it) }

    @Before
    fun setUp() {
        // The path is resolved from the working directory the tests run in.
        AdOptionStore.adOptionInfo = AdOptionInfo.fromJson(File("stubs/adoption/ad_options.json").readText())
        GlobalCallbackHolder.callback = calls
    }

    @After
    fun reset() {
        AdOptionStore.adOptionInfo = null
        GlobalCallbackHolder.callback = null
        PlaceholderAdNative.loadError = null
        PlaceholderAdNative.noFill = false
        PlaceholderAdNative.renderError = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Loads into the shared container and idles so the result has been delivered when it returns.
     */
    private fun loadInto(): NativeAdHelper2 = NativeAdHelper2(activity).also {
        it.loadNativeAd("NATIVE_AD_ID", container)
        idle()
    }

    @Test
    fun feedAdShowsInTheContainerUntilDisliked() {
        // atNativeAdView must be assigned before showAd, which renders into it; "nativeAdMine" is
        // the switch key looked up in the ad options.
        AutoNativeAdHelper(activity, "NATIVE_AD_ID", "nativeAdMine").apply { atNativeAdView = container; showAd() }
        idle()
        assertTrue(shows(container, "广告"))
        assertEquals(listOf("loaded NATIVE NATIVE_AD_ID", "show NATIVE NATIVE_AD_ID"), calls.events)
        // Clicking the "×" control dislikes the ad and removes it from the container.
        clickText(container, "×")
        assertEquals(0, container.childCount)
    }

    @Test
    fun eachLoadReportsItsOwnAdsEcpm() {
        val helper = loadInto()
        val first = helper.mTTFeedAd!!
        helper.loadNativeAd("NATIVE_AD_ID", container)
        idle()
        assertNotSame(first, helper.mTTFeedAd)
        // Keeps the ecpm of each "loaded" event; with events [loaded, show, loaded, show] it reads
        // indices 0 and 2.
        val loads = calls.events.indices.filter { calls.events[it].startsWith("loaded") }.map { calls.ecpms[it] }
        assertEquals(listOf(first.mediationManager.showEcpm, helper.mTTFeedAd!!.mediationManager.showEcpm), loads)
        // The container ends up holding the view of the newest ad only.
        assertSame(helper.mTTFeedAd!!.adView, container.getChildAt(0))
    }

    @Test
    fun failuresAreReportedAndShowNothing() {
        // Three loads with different failure switches: no fill, a load error, and a render error
        // after a successful load.
        PlaceholderAdNative.noFill = true
        loadInto()
        PlaceholderAdNative.noFill = false
        PlaceholderAdNative.loadError = CSJAdError(40000, "no fill")
        loadInto()
        PlaceholderAdNative.loadError = null
        PlaceholderAdNative.renderError = CSJAdError(107, "render failed")
        loadInto()
        assertEquals(
            listOf(
                "failed NATIVE NATIVE_AD_ID native ad is empty",
                "failed NATIVE NATIVE_AD_ID no fill",
                "loaded NATIVE NATIVE_AD_ID",
                "failed NATIVE NATIVE_AD_ID render failed"
            ),
            calls.events
        )
        // None of the three failures leaves a view in the container.
        assertEquals(0, container.childCount)
    }

    @Test
    fun switchOffHidesTheContainerAndLoadsNothing() {
        // Ad options whose map turns "nativeAdMine" off, so the helper hides the container and
        // never requests an ad.
        AdOptionStore.adOptionInfo = AdOptionInfo("PASSED", true, false, mapOf("nativeAdMine" to false))
        AutoNativeAdHelper(activity, "NATIVE_AD_ID", "nativeAdMine").apply { atNativeAdView = container; showAd() }
        idle()
        assertEquals(View.GONE, container.visibility)
        assertEquals(emptyList<String>(), calls.events)
    }
}
