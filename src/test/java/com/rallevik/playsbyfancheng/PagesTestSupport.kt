package com.rallevik.playsbyfancheng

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
import com.welsalia.common.topon.OooO00o_2
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Starts the app as a user does (agree on the splash) and drives its pages. */
abstract class PagesTestSupport : AppTestSupport() {

    /**
     * The sandbox keeps the app's static state between tests but starts the clock afresh, so the
     * time of the last interstitial is cleared as a new process would have it.
     */
    @Before
    fun forgetLastInterstitial() {
        OooO00o_2::class.java.getDeclaredField("lastShownAt").apply { isAccessible = true }.setLong(null, 0L)
    }

    /** Agrees on the splash and waits until the short-drama SDK and the ad options are ready. */
    fun startApp(): SplashActivity {
        serveAdOptions("PASSED")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_submit).performClick()
        val app = MyApplication.instance.appViewModel
        idleUntil { app.shortDramaReady.value == true && app.adOptionsReady.value == true }
        return splash
    }

    /** Starts the app and opens the main page that the splash leads to. */
    fun openMain(): MainActivity {
        val splash = startApp()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        return open(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
    }

    fun <A : Activity> open(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).setup().get().also { settle() }

    /** Lets posted work and a layout pass run. */
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    fun RecyclerView.tap(position: Int) {
        settle()
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    /** The latest dialog is an ad shown over [activity]. */
    fun assertInterstitialOn(activity: Activity) {
        val ad = ShadowDialog.getLatestDialog()
        assertSame(activity, (ad.context as ContextWrapper).baseContext)
        assertTrue(ad.isShowing && texts(ad.window!!.decorView).contains("广告"))
    }

    fun catalogue(): List<DJXDrama> {
        var dramas = emptyList<DJXDrama>()
        DJXSdk.service().requestAllDrama(1, 100) { dramas = it }
        return dramas
    }

    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
