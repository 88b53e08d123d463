/*
 * Hosts the home screen's two pages, drama and collection, in a ViewPager driven by the view
 * model's selectedTab value. A call to selectTab writes the index and requests an interstitial ad.
 * The observer then moves the pager, switches dark mode, records the tab in the activity-scoped
 * MainViewModel and asks the host activity to restyle its tab bar. The order pages are added in
 * initView sets each tab's index.
 */
package com.rallevik.playsbyfancheng.ui.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.rallevik.playsbyfancheng.R
import androidx.fragment.app.activityViewModels
import com.rallevik.playsbyfancheng.data.constant.AdConstants
import com.rallevik.playsbyfancheng.databinding.FragmentHomeBinding
import com.rallevik.playsbyfancheng.ui.activity.DramaSearchActivity
import com.rallevik.playsbyfancheng.ui.activity.MainActivity
import com.rallevik.playsbyfancheng.ui.adapter.HomePageAdapter
import com.rallevik.playsbyfancheng.ui.base.BaseFragment
import com.rallevik.playsbyfancheng.viewmodel.HomeViewModel
import com.rallevik.playsbyfancheng.viewmodel.MainViewModel
import app.immersive.darkMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 首页Fragment：管理戏曲和收藏页签
 */
class HomeFragment : BaseFragment<FragmentHomeBinding, HomeViewModel>() {

    // 使用视图模型委托
    override val viewModel: HomeViewModel by viewModel()

    // Fragment列表
    private val pages = arrayListOf<Fragment>()

    // 懒加载收藏Fragment
    private val collectFragment by lazy { CollectFragment() }

    // 获取MainViewModel，用于与MainActivity共享数据
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * 观察数据变化
     */
    override fun observeData() {
        // For example, selectTab(1) shows the collection page with darkMode(true), sets currentTab
        // to 1 and restyles the tab bar, while index 0 turns dark mode off. The cast requires the
        // host activity to be MainActivity.
        mViewModel.selectedTab.observe(this) {
            // 设置ViewPager页签
            binding.vpHome.currentItem = it
            
            // 设置沉浸式模式
            requireActivity().darkMode(it != 0)
            
            // 记录当前页签，并通知MainActivity更新TabBar
            mainViewModel.currentTab = it
            (requireActivity() as MainActivity).updateTabBarStyle()
        }
    }

    /**
     * 初始化ViewPager
     */
    override fun initView() {
        // Adding order fixes the indices: 0 is the drama page and 1 is the collection page.
        pages.add(DramaFragment())
        // The lazy property means the same CollectFragment instance is placed in the pager.
        pages.add(collectFragment)
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewBinding.vpHome.adapter = HomePageAdapter(childFragmentManager, pages)
    }

    /**
     * 初始化数据
     */
    override fun initData() {
    }

    /**
     * 初始化监听器
     */
    override fun initListener() {
    }

    /**
     * 绑定ViewModel和事件监听器
     */
    override fun bindViewModel() {
        binding.viewModel = mViewModel
        binding.setOnClickListener(this)
    }

    /** The search entry opens the search page. */
    override fun onClick(v: View) {
        // Only the search view is handled, and clicks from any other id do nothing.
        if (v.id == R.id.tv_search) startActivity(Intent(requireActivity(), DramaSearchActivity::class.java))
    }

    /**
     * 页签切换方法
     */
    fun selectTab(index: Int) {
        // Writing the value triggers the selectedTab observer, which does the actual page switch.
        mViewModel.selectedTab.value = index
        // The ad is requested on every call, including re-selecting the current tab.
        showInterstitialAd(AdConstants.AdOption.interAdHomeTopTab)
    }
}
