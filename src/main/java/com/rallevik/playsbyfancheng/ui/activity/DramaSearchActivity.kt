/*
 * Drives the drama search screen by binding three view-model LiveData lists (search results, hot
 * dramas and search history) to their own adapters. Tapping a result or a hot drama copies that
 * DJXDrama into DramaDetailActivity's companion fields and starts it. Tapping a history entry
 * writes it back to searchKeyword and reruns doSearch. Loading seeds the hot list with a shared
 * empty list and shows an interstitial ad.
 */
package com.rallevik.playsbyfancheng.ui.activity

import androidx.lifecycle.Observer
import com.welsalia.base.arch.BaseViewModel
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.rallevik.playsbyfancheng.data.constant.AdConstants
import com.rallevik.playsbyfancheng.databinding.ActivityDramaSearchBinding
import com.rallevik.playsbyfancheng.ui.adapter.DramaHotAdapter
import com.rallevik.playsbyfancheng.ui.adapter.DramaSearchResultAdapter
import com.rallevik.playsbyfancheng.ui.adapter.SearchHistoryAdapter
import com.rallevik.playsbyfancheng.ui.base.BaseActivity
import com.rallevik.playsbyfancheng.util.setAdapterData
import com.rallevik.playsbyfancheng.util.setItemClickListener
import com.rallevik.playsbyfancheng.viewmodel.DramaSearchViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Description：短剧搜索页
 */
class DramaSearchActivity : BaseActivity<ActivityDramaSearchBinding, DramaSearchViewModel>() {

    companion object{
        @JvmField
        val emptyList = arrayListOf<DJXDrama>()
    }

    /**
     * Resolved lazily through Koin and scoped to this activity; createViewModel and the binding
     * receive this same instance.
     */
    private val viewModel by viewModel<DramaSearchViewModel>()

    private val resultAdapter by lazy { DramaSearchResultAdapter() }

    private val historyAdapter by lazy { SearchHistoryAdapter() }

    private val hotAdapter by lazy { DramaHotAdapter() }

    override fun createViewModel(): BaseViewModel = viewModel

    override fun setupAdapter() {
        binding.rvHistory.adapter = historyAdapter
        binding.rvHotDrams.adapter = hotAdapter
    }

    override fun observeData() {
        viewModel.dramaList.observe(this,Observer{
            // rvDrams has no adapter until dramaList first emits, and the adapter is assigned
            // again on every emission.
            binding.rvDrams.adapter = resultAdapter

            resultAdapter.setAdapterData(it)
        })

        viewModel.hotDramaList.observe(this,Observer{
            binding.rvHotDrams.adapter = hotAdapter

            hotAdapter.setAdapterData(it)
        })

        viewModel.searchHistoryList.observe(this,Observer{
            historyAdapter.setAdapterData(it)
        })
    }

    override fun setupClickListeners() {
        // The tapped position indexes the view model's current dramaList, so it relies on the
        // adapter showing that same list; a null list makes the tap do nothing.
        resultAdapter.setItemClickListener { position ->
            viewModel.dramaList.value?.let { dramaList ->
                DramaDetailActivity.drama = dramaList[position]
                // drama and enterFrom are set on DramaDetailActivity itself, so both are
                // assigned before startActivity.
                DramaDetailActivity.enterFrom =
                    DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
                DramaDetailActivity.start(this)
            }
        }
        // History elements are nullable, so a null entry is skipped; searchKeyword is set before
        // doSearch so the search runs on the tapped text.
        historyAdapter.setItemClickListener { position ->
            viewModel.searchHistoryList.value?.let { historyList ->
                historyList[position]?.let { searchText ->
                    viewModel.searchKeyword.value = searchText
                    viewModel.doSearch()
                }
            }
        }
        hotAdapter.setItemClickListener { position ->
            viewModel.hotDramaList.value?.let { hotList ->
                DramaDetailActivity.drama = hotList[position]
                DramaDetailActivity.enterFrom =
                    DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
                DramaDetailActivity.start(this)
            }
        }
    }

    override fun loadData() {
        // Sets hotDramaList to the shared empty list, so its observer hands hotAdapter an empty
        // list.
        viewModel.hotDramaList.value = emptyList
        // 默认进入显示插页广告
        showInterstitialAd(AdConstants.AdOption.interAdSearch)
    }

    override fun bindViewAndModel() {
        binding.onClickListener = this
        binding.viewModel = viewModel
    }
}
