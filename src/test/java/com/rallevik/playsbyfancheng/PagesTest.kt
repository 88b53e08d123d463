/*
 * Walks the app's pages after openMain(): the home labels and bar colour, the drama feed and its
 * ads, follow editing, unlocking locked episodes, watch history, the theatre lists and the entry
 * links. page<T>() searches the activity's fragments and their child fragments, so pages nested
 * inside home and theatre can be reached. Drama data comes from the drama SDK's catalogue.
 * DramaDetailActivity reads its drama from a static field, which tests set before building the
 * activity. Most steps are clicks on texts followed by looper idles, through the helpers in
 * AppTestSupport.
 */
package com.rallevik.playsbyfancheng

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.model.DJXDrama
import com.rallevik.playsbyfancheng.app.MyApplication
import com.rallevik.playsbyfancheng.data.constant.AdConstants
import com.rallevik.playsbyfancheng.ui.activity.AllCollectActivity
import com.rallevik.playsbyfancheng.ui.activity.DramaDetailActivity
import com.rallevik.playsbyfancheng.ui.activity.DramaSearchActivity
import com.rallevik.playsbyfancheng.ui.activity.HistoryActivity
import com.rallevik.playsbyfancheng.ui.activity.MainActivity
import com.rallevik.playsbyfancheng.ui.fragment.CollectFragment
import com.rallevik.playsbyfancheng.ui.fragment.DramaFragment
import com.rallevik.playsbyfancheng.ui.fragment.HomeFragment
import com.rallevik.playsbyfancheng.ui.fragment.HotDramaListFragment
import com.rallevik.playsbyfancheng.ui.fragment.LittleVideoFragment
import com.rallevik.playsbyfancheng.ui.fragment.MineFragment
import com.rallevik.playsbyfancheng.viewmodel.MainViewModel
import com.welsalia.teenager.Teenager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PagesTest : AppTestSupport() {

    private inline fun <reified T : Fragment> MainActivity.page(): T =
        supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.first { it is T } as T

    @Test
    fun homeLabelsSwitchPageAndRestyleTheBar() {
        val main = openMain("PASSED")
        tapTab(main, 0)
        val home = main.page<HomeFragment>()
        // The follow label is expected to move home's pager to page 1 and record that tab in
        // MainViewModel. The bar turns white there and black again on the drama label.
        home.binding.tvFollow.performClick()
        assertEquals(1, home.binding.vpHome.currentItem)
        assertEquals(1, ViewModelProvider(main).get(MainViewModel::class.java).currentTab)
        assertEquals(Color.WHITE, (main.binding.ctlTab.background as ColorDrawable).color)
        home.binding.tvDrama.performClick()
        assertEquals(Color.BLACK, (main.binding.ctlTab.background as ColorDrawable).color)
    }

    @Test
    fun dramaFeedFillsItsContainerOnceAndEntersTheDetail() {
        val main = openMain("PASSED")
        tapTab(main, 0)
        val feed = main.page<DramaFragment>()
        assertEquals(1, feed.childFragmentManager.fragments.size)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121))
        // The dialog shown on opening is remembered, so the check below can tell a new ad from it.
        val before = ShadowDialog.getLatestDialog()
        // Pressing "下一个" (next) homeDrawInterNumber times is expected to bring up a new
        // interstitial that is showing.
        repeat(AdConstants.AdOption.homeDrawInterNumber) { clickText(feed.requireView(), "下一个") }
        assertTrue(ShadowDialog.getLatestDialog() !== before && ShadowDialog.getLatestDialog().isShowing)
        // "看全集 >" (watch all episodes) opens the detail activity and leaves the drama in its
        // static field.
        assertTrue(clickText(feed.requireView(), "看全集 >"))
        assertEquals(DramaDetailActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertNotNull(DramaDetailActivity.drama)
    }

    @Test
    fun followsEditSelectDeleteAndEmptySelection() {
        val main = openMain("PASSED")
        val drama = catalogue().first()
        // Following one catalogue drama through the SDK gives the follow list exactly that one
        // entry.
        DJXSdk.service().favorDrama(drama.id, true) {}
        tapTab(main, 0)
        val follows = main.page<CollectFragment>()
        main.page<HomeFragment>().binding.tvFollow.performClick()
        // onResume is called directly after the page switch, and the list check below depends on
        // it having run.
        follows.onResume()
        val list = follows.viewModel.followList
        assertEquals(listOf(drama.id), list.value!!.map { it.data.id })
        clickText(follows.requireView(), "编辑")
        // Deleting with nothing selected only shows the toast "您还没有选择剧集" (you have not chosen any
        // episodes) and leaves the list as it was.
        clickText(follows.requireView(), "删除")
        assertEquals("您还没有选择剧集", ShadowToast.getTextOfLatestToast())
        // In edit mode, tapping the row marks it selected and shows "已选中" (selected). Deleting
        // then empties the list.
        follows.binding.rvFollow.tap(0)
        assertEquals(true, list.value!![0].isSelect.value)
        assertTrue(shows(follows.binding.rvFollow, "已选中"))
        clickText(follows.requireView(), "删除")
        assertEquals(emptyList<Long>(), list.value!!.map { it.data.id })
    }

    /** Opens the detail of the first drama with a locked episode, on its last free episode. */
    private fun openLockedDrama(lastEpisode: Boolean = false, appStatus: String = "PASSED"): Pair<DramaDetailActivity, DJXDrama> {
        openMain(appStatus, lastEpisode)
        // Setting index to freeSet makes freeSet + 1 the next episode. For example, freeSet 5 out
        // of 20 opens on 5, and "下一集" (next episode) moves to 6.
        val drama = catalogue().first { it.freeSet < it.total }
        drama.index = drama.freeSet
        // The activity takes its drama from this static field, so the field must be set before the
        // activity is built.
        DramaDetailActivity.drama = drama
        return Robolectric.buildActivity(DramaDetailActivity::class.java).setup().get() to drama
    }

    @Test
    fun unlockingByRewardAd() {
        val (detail, drama) = openLockedDrama()
        // "下一集" (next episode) moves the index on to the locked episode, whose reward ad then
        // shows.
        clickText(detail.window.decorView, "下一集")
        assertEquals(drama.freeSet + 1, detail.episodeIndex.value)
        val ad = ShadowDialog.getLatestDialog()
        // Six seconds of looper time pass before the ad is closed. The test below closes it at
        // once and gets the failure toast instead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        clickText(ad.window!!.decorView, "关闭")
        // "短剧解锁成功" means the drama was unlocked. The count rises to 1, loading is cleared, and
        // "播放中" (playing) shows.
        assertEquals("短剧解锁成功", ShadowToast.getTextOfLatestToast())
        assertEquals(1, detail.viewModel.unlockedCount.value)
        assertEquals(false, MyApplication.instance.appViewModel.loading.value)
        assertTrue(shows(detail.window.decorView, "播放中"))
    }

    @Test
    fun rewardClosedEarlyLeavesTheEpisodeLocked() {
        val (detail, _) = openLockedDrama()
        clickText(detail.window.decorView, "下一集")
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "关闭")
        // "短剧解锁失败" means the unlock failed. The count stays at 0 and nothing plays.
        assertEquals("短剧解锁失败", ShadowToast.getTextOfLatestToast())
        assertEquals(0, detail.viewModel.unlockedCount.value)
        assertFalse(shows(detail.window.decorView, "播放中"))
    }

    @Test
    fun withAdsOffALockedEpisodeUnlocksWithoutAnAd() {
        // With REVIEW served, the index still moves to the locked episode, and it plays without
        // any reward step being driven.
        val (detail, drama) = openLockedDrama(appStatus = "REVIEW")
        clickText(detail.window.decorView, "下一集")
        assertEquals(drama.freeSet + 1, detail.episodeIndex.value)
        assertTrue(shows(detail.window.decorView, "播放中"))
    }

    @Test
    fun lastEpisodeHasNoMore() {
        val (detail, drama) = openLockedDrama(lastEpisode = true)
        clickText(detail.window.decorView, "下一集")
        // With lastEpisode true in the served options, "暂无更多剧集" (no more episodes) shows, the
        // index stays on freeSet and loading is cleared.
        assertEquals("暂无更多剧集", ShadowToast.getTextOfLatestToast())
        assertEquals(drama.freeSet, detail.episodeIndex.value)
        assertEquals(false, MyApplication.instance.appViewModel.loading.value)
    }

    @Test
    fun mineListsWatchHistoryAndOpensIt() {
        val main = openMain("PASSED")
        val watched = catalogue().first()
        DramaDetailActivity.drama = watched
        // Building the detail activity for a drama is expected to put that drama into the watch
        // history.
        Robolectric.buildActivity(DramaDetailActivity::class.java).setup()
        tapTab(main, 3)
        val mine = main.page<MineFragment>()
        mine.onResume()
        assertEquals(watched.id, mine.mineViewModel.historyDramas.value!!.first()!!.id)
        mine.view!!.findViewById<RecyclerView>(R.id.rv_history).tap(0)
        assertEquals(DramaDetailActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertEquals(watched.id, DramaDetailActivity.drama!!.id)
        assertTrue(shows(mine.view!!.findViewById(R.id.atn_ad), "广告"))
        // The history is cleared and teenager mode switched on, and the list is expected to be
        // filled again with the same drama first.
        mine.mineViewModel.historyDramas.value = null
        Teenager.teenagerMode.value = true
        assertEquals(watched.id, mine.mineViewModel.historyDramas.value!!.first()!!.id)
        // Teenager mode is static and kept between tests in the sandbox, so it is switched back
        // off.
        Teenager.teenagerMode.value = false
    }

    @Test
    fun theatreListsHotDramasAndMiniVideos() {
        val main = openMain("PASSED")
        val hot = main.page<HotDramaListFragment>()
        // The hot list shows one row per catalogue drama.
        assertEquals(catalogue().size, hot.binding.rvHot.adapter!!.itemCount)
        hot.binding.rvHot.tap(0)
        assertEquals(DramaDetailActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        // "小视频" (mini video) switches the theatre to the mini video page, which holds exactly one
        // child fragment.
        clickText(main.window.decorView, "小视频")
        assertEquals(1, main.page<LittleVideoFragment>().childFragmentManager.fragments.size)
    }

    @Test
    fun entriesOpenSearchHistoryAndAllFollows() {
        val main = openMain("PASSED")
        tapTab(main, 0)
        main.page<HomeFragment>().binding.tvSearch.performClick()
        assertEquals(DramaSearchActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        tapTab(main, 3)
        val mine = main.page<MineFragment>().requireView()
        // "观看历史 >" (watch history) and "我的追剧 >" (my follows) each open their own activity. Each
        // read of nextStartedActivity removes it from the shadow, so the checks must follow the
        // clicks in order.
        clickText(mine, "观看历史 >")
        assertEquals(HistoryActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        clickText(mine, "我的追剧 >")
        assertEquals(AllCollectActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
