/*
 * Follows a health tip from the health tab of the main page into HealthDetailActivity. The tip
 * travels as a Serializable extra, and the test reuses the very intent the main page started to
 * open the detail page, then compares the shown texts with the tip's own items. A second test
 * opens the detail page with no extra at all.
 */
package com.rallevik.playsbyfancheng.ui.activity

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rallevik.playsbyfancheng.AppTestSupport
import com.rallevik.playsbyfancheng.R
import com.rallevik.playsbyfancheng.data.entity.HealthTip
import com.rallevik.playsbyfancheng.ui.fragment.HealthFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HealthDetailTest : AppTestSupport() {

    @Test
    fun aTipTapOpensItsItemsWithTheFooterAndTheInterstitial() {
        val main = openMain()
        (main.binding.ctlTab.getTitleView(2).parent.parent as View).performClick()
        settle()
        val list = main.supportFragmentManager.fragments.filterIsInstance<HealthFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.rv_health)
        // The health list holds five tips.
        assertEquals(5, list.adapter!!.itemCount)
        // Taps the second tip, 合理饮水.
        list.tap(1)
        val intent = shadowOf(main).nextStartedActivity
        val tip = intent.getSerializableExtra("healthTips") as HealthTip
        assertEquals("合理饮水", tip.title)
        // past the two minutes that interstitials keep between them
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121))
        // Opened with the started intent, so the detail page receives the same serialized tip.
        val detail = open(HealthDetailActivity::class.java, intent)
        val shown = texts(detail.findViewById<RecyclerView>(R.id.rv_health)!!)
        // Expected texts are each item's title then its content, then the footer; two items give
        // [t1, c1, t2, c2, "以上内容仅供参考"].
        assertEquals(tip.healthItem.flatMap { listOf(it.title, it.content) } + "以上内容仅供参考", shown)
        assertInterstitialOn(detail)
    }

    @Test
    fun openedWithoutATipItToastsAndFinishes() {
        // Built with no intent extras, the page finds no tip, shows the failure toast and
        // finishes.
        val detail = Robolectric.buildActivity(HealthDetailActivity::class.java).setup().get()
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast())
        assertTrue(detail.isFinishing)
    }
}
