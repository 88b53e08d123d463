/*
 * Lists the watched dramas and opens one on tap. The view model's historyDramas feeds the adapter,
 * which shows the episode reached rather than descriptions. The list reloads on every resume.
 * Tapping the clear label asks for confirmation before the clear action runs.
 */
package com.rallevik.playsbyfancheng.ui.activity

import android.view.View
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.rallevik.playsbyfancheng.R
import com.rallevik.playsbyfancheng.databinding.ActivityHistoryBinding
import com.rallevik.playsbyfancheng.ui.adapter.HistoryDramaAdapter
import com.rallevik.playsbyfancheng.ui.base.BaseActivity
import com.rallevik.playsbyfancheng.util.setAdapterData
import com.rallevik.playsbyfancheng.util.setItemClickListener
import com.rallevik.playsbyfancheng.util.showConfirmDialog
import com.rallevik.playsbyfancheng.viewmodel.HistoryViewModel
import com.welsalia.base.arch.BaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Description：观看历史页；清空前先确认
 */
class HistoryActivity : BaseActivity<ActivityHistoryBinding, HistoryViewModel>() {

    private val viewModel by viewModel<HistoryViewModel>()

    /**
     * false selects the 看到第N集 text over each drama's description.
     */
    private val adapter by lazy { HistoryDramaAdapter(false) }

    override fun createViewModel(): BaseViewModel = viewModel

    override fun bindViewAndModel() {
        binding.onClickListener = this
        binding.viewModel = viewModel
    }

    override fun setupAdapter() {
        binding.rvHistory.adapter = adapter
    }

    override fun observeData() {
        viewModel.historyDramas.observe(this) { adapter.setAdapterData(it) }
    }

    override fun setupClickListeners() {
        // Entries may be null; a null entry is passed on as it is, and DramaDetailActivity then
        // finishes at once.
        adapter.setItemClickListener { position ->
            viewModel.historyDramas.value?.let { dramas ->
                DramaDetailActivity.drama = dramas[position]
                // Set on every tap because the companion value lasts across launches.
                DramaDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
                DramaDetailActivity.start(this)
            }
        }
    }

    /** Reloads on each return, as watching adds to the history. */
    override fun onResume() {
        super.onResume()
        viewModel.loadHistoryDramas()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_clear) {
            showConfirmDialog(ClearHintTextSetter, ClearHistoryAction(this))
        }
    }
}
