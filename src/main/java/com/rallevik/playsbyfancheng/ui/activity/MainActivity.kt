/*
 * Main screen host. setupViews binds the view model to the layout and builds the ViewPager pages
 * and the tab entries from the same review check. It then picks the starting page, styles the tab
 * bar and runs the home ad sequence. Pages and tabs are added in matching index order, so tab i
 * stands for page i. updateTabBarStyle reads both the pager's current item and
 * mainViewModel.currentTab to choose the bar color and dark mode.
 */
package com.rallevik.playsbyfancheng.ui.activity

import app.ads.DownloadHelper
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.module.main.AhzyMainActivity
import com.welsalia.common.module.mine.feedback.FeedbackObserverWrapper
import com.welsalia.common.topon.TopOnAdLoader
import com.welsalia.common.util.AdOptionStore
import com.flyco.tablayout.listener.CustomTabEntity
import com.rallevik.playsbyfancheng.R
import com.rallevik.playsbyfancheng.app.MyApplication
import com.rallevik.playsbyfancheng.data.constant.AdConstants
import com.rallevik.playsbyfancheng.data.entity.TabEntity
import com.rallevik.playsbyfancheng.databinding.ActivityMainBinding
import com.rallevik.playsbyfancheng.ui.adapter.MainPageAdapter
import com.rallevik.playsbyfancheng.ui.fragment.AuditTheaterFragment
import com.rallevik.playsbyfancheng.ui.fragment.HealthFragment
import com.rallevik.playsbyfancheng.ui.fragment.HomeFragment
import com.rallevik.playsbyfancheng.ui.fragment.MineFragment
import com.rallevik.playsbyfancheng.ui.fragment.TheaterListFragment
import com.rallevik.playsbyfancheng.util.RewardAdResultAction
import com.rallevik.playsbyfancheng.viewmodel.MainViewModel
import app.immersive.darkMode
import app.immersive.immersive
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : AhzyMainActivity<ActivityMainBinding, MainViewModel>() {

    // --- ViewModel ---
    private val mainViewModel: MainViewModel by viewModel()

    // --- ViewPager 的 Fragment 列表 ---
    private val fragments = ArrayList<Fragment>()

    // --- ViewBinding ---
    val binding: ActivityMainBinding by lazy {
        inflateBinding()
    }

    // --- 每个页面对应一个标记，初始均为 false ---
    val selectedFlags: ArrayList<Boolean> by lazy {
        // The list is lazy, so its size is fixed at first access. Reading it before setupViews
        // fills fragments would leave it empty for good.
        ArrayList(fragments.map { false })
    }

    val interAdHomeTab = AdConstants.AdOption.interAdHomeTab

    val initialTab = 1

    /**
     * Returns the same Koin-provided instance that setupViews puts into the binding, so the base
     * class and the layout share one view model.
     */
    override fun createViewModel(): BaseViewModel {
        return mainViewModel
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // --- 绑定 ViewModel ---
        binding.lifecycleOwner = this
        binding.viewModel = mainViewModel

        // --- 点击事件监听 ---
        binding.onClickListener = this

        immersive(getColor(R.color.bg_background))
        darkMode(true)

        // The observation is bound to this activity's lifecycle, so it stops when the activity is
        // destroyed.
        MyApplication.instance.appViewModel.deleteFlag.observe(this, FeedbackObserverWrapper(3, AdLeaveLambda(this)))

        // --- ViewPager 初始化 ---
        binding.vpMain.isUserInputEnabled = false   // 禁用滑动，只用 Tab 切换
        // 缓存3个页面
        binding.vpMain.offscreenPageLimit = 3

        // 装配 Fragment
        if (AdOptionStore.isReviewPassed()) {
            // When review has passed there are four pages: home, list, health and mine. Otherwise
            // there are three, with the audit page first. Either way the offscreen limit of 3
            // keeps every created page alive.
            fragments.add(HomeFragment())
            fragments.add(TheaterListFragment())
        } else {
            fragments.add(AuditTheaterFragment())
        }
        fragments.add(HealthFragment())
        fragments.add(MineFragment())

        // 设置适配器
        binding.vpMain.adapter = MainPageAdapter(this, fragments)

        // --- CommonTabLayout 初始化 ---
        val list = ArrayList<CustomTabEntity>()
        // Uses the same check as the page list, giving either four tabs with home first or three
        // tabs starting at the theater tab.
        if (AdOptionStore.isReviewPassed()) {
            list.add(TabEntity("首页", R.mipmap.tx_nav_home, R.mipmap.tx_nav_home_cur))
        }
        list.add(TabEntity("剧场", R.mipmap.tx_nav_theater, R.mipmap.tx_nav_theater_cur))
        list.add(TabEntity("健康", R.mipmap.tx_nav_detail, R.mipmap.tx_nav_detail_cur))
        list.add(TabEntity("个人中心", R.mipmap.tx_nav_mine, R.mipmap.tx_nav_mine_cur))
        binding.ctlTab.setTabData(list)
        // Three pages means review did not pass, so index 0 is the theater tab. With four pages,
        // index 1 is the theater list, which skips home. The tab bar and the pager are set
        // together so they agree.
        if (fragments.size == 3) {
            binding.ctlTab.currentTab = 0
            binding.vpMain.setCurrentItem(0, false)
        } else {
            binding.ctlTab.currentTab = 1
            binding.vpMain.setCurrentItem(1, false)
        }
        // Runs after the initial page is set, because the style depends on the pager's current
        // item.
        updateTabBarStyle()

        // Tab 切换监听
        binding.ctlTab.setOnTabSelectListener(MainTabListener(this))
        // The reward ad load sits inside the lambda given to showInterstitialAd, so it runs only
        // when that helper invokes it. It reuses the rewardAdHome option read here.
        DownloadHelper.showInterstitialAd(this, AdConstants.AdOption.interAdHome) {
            val rewardAdHome = AdConstants.AdOption.rewardAdHome
            TopOnAdLoader.loadRewardAd(
                this,
                "YOUR_AD_ID",
                rewardAdHome,
                RewardAdResultAction(rewardAdHome, {}, null))
        }
    }

    /**
     * 根据当前页面调整 Tab 栏的背景色和深色模式
     */
    fun updateTabBarStyle() {
        // The three-page layout always gets a white bar with dark mode off. A black bar appears
        // only on page 0 when currentTab is also 0.
        if (fragments.size == 3) {
            binding.ctlTab.setBackgroundColor(Color.WHITE)
            darkMode(false)
        } else if (binding.vpMain.currentItem == 0 && mainViewModel.currentTab == 0) {
            binding.ctlTab.setBackgroundColor(Color.BLACK)
            darkMode(false)
        } else {
            binding.ctlTab.setBackgroundColor(Color.WHITE)
            darkMode(true)
        }
    }

    /**
     * Empty overrides, so nothing extra happens when the page is shown or hidden.
     */
    override fun onPageShown() {}
    override fun onPageHidden() {}
}
