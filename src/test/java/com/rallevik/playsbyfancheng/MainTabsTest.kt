/*
 * Checks the main page's tabs for a passed review and a pending one, and the interstitial shown
 * when the page opens. shownPage() takes the single fragment that is both resumed and has a shown
 * view, so it fails when none or several match. Tab titles are read from the tab layout's title
 * views.
 */
package com.rallevik.playsbyfancheng

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.flyco.tablayout.CommonTabLayout
import com.rallevik.playsbyfancheng.app.MyApplication
import com.rallevik.playsbyfancheng.ui.activity.MainActivity
import com.rallevik.playsbyfancheng.ui.fragment.AuditTheaterFragment
import com.rallevik.playsbyfancheng.ui.fragment.HealthFragment
import com.rallevik.playsbyfancheng.ui.fragment.HomeFragment
import com.rallevik.playsbyfancheng.ui.fragment.MineFragment
import com.rallevik.playsbyfancheng.ui.fragment.TheaterListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainTabsTest : AppTestSupport() {

    private fun titles(tabs: CommonTabLayout) = (0 until tabs.tabCount).map { tabs.getTitleView(it).text.toString() }

    /**
     * single() throws if more than one page is resumed and shown at once, so every use also proves
     * that only one page is visible.
     */
    private fun shownPage(main: MainActivity): Fragment =
        main.supportFragmentManager.fragments.single { it.isResumed && it.view?.isShown == true }

    @Test
    fun reviewPassedGivesFourTabsOpeningAtTheatre() {
        val main = openMain("PASSED")
        // Home, theatre, health and personal centre. With a passed review the page opens on index
        // 1, the theatre.
        assertEquals(listOf("首页", "剧场", "健康", "个人中心"), titles(main.binding.ctlTab))
        assertEquals(1, main.binding.ctlTab.currentTab)
        assertEquals(1, main.binding.vpMain.currentItem)
        // Swiping is turned off, so pages change only through the tabs.
        assertFalse(main.binding.vpMain.isUserInputEnabled)
        assertTrue(shownPage(main) is TheaterListFragment)
        val pages = listOf(HomeFragment::class.java, TheaterListFragment::class.java, HealthFragment::class.java, MineFragment::class.java)
        // Each tab tapped in turn must move the pager to the same index and show the matching
        // fragment.
        for (i in pages.indices) {
            tapTab(main, i)
            assertEquals(i, main.binding.vpMain.currentItem)
            assertEquals(pages[i], shownPage(main).javaClass)
        }
    }

    @Test
    fun reviewPendingGivesThreeTabsOpeningAtTheatre() {
        // With AUDITING the home tab is gone, so the theatre sits at index 0 and is shown by the
        // audit fragment.
        val main = openMain("AUDITING")
        assertEquals(listOf("剧场", "健康", "个人中心"), titles(main.binding.ctlTab))
        assertEquals(0, main.binding.vpMain.currentItem)
        assertTrue(shownPage(main) is AuditTheaterFragment)
        // Index 2 is now the personal centre, which still holds the watch history list.
        tapTab(main, 2)
        assertTrue(shownPage(main) is MineFragment)
        assertNotNull(shownPage(main).view?.findViewById<View>(R.id.rv_history))
    }

    @Test
    fun homeInterstitialShowsOnOpenAndDeleteFlagIsReset() {
        val main = openMain("PASSED")
        // After the main page opens, the newest dialog is expected to be the interstitial.
        val ad = ShadowDialog.getLatestDialog()
        assertTrue(ad.isShowing)
        val texts = mutableListOf<String>()
        // Collects the text of every TextView under the dialog, shown or not.
        fun collect(v: View) {
            if (v is TextView) texts += v.text.toString()
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(ad.window!!.decorView)
        assertTrue(texts.contains("广告"))
        val deleteFlag = MyApplication.instance.appViewModel.deleteFlag
        // Setting the flag to true is expected to be picked up on the main looper and set back to
        // false, with the activity left open.
        deleteFlag.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, deleteFlag.value)
        assertFalse(main.isFinishing)
    }
}
