/*
 * Shows the hot-drama list in the rvHot RecyclerView, filled from the drama list in the
 * activity-scoped MainViewModel rather than from this fragment's own view model. Each emission of
 * that LiveData replaces the adapter's data. A tap looks up the tapped position in the same
 * LiveData's current list, stores the chosen drama and an entry source on DramaDetailActivity,
 * then starts that activity.
 */
package com.rallevik.playsbyfancheng.ui.fragment

import androidx.fragment.app.activityViewModels
import com.welsalia.base.arch.BaseViewModel
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.rallevik.playsbyfancheng.databinding.FragmentHotDramaListBinding
import com.rallevik.playsbyfancheng.ui.activity.DramaDetailActivity
import com.rallevik.playsbyfancheng.ui.adapter.HotDramaAdapter
import com.rallevik.playsbyfancheng.ui.base.BaseFragment
import com.rallevik.playsbyfancheng.util.setItemClickListener
import com.rallevik.playsbyfancheng.viewmodel.HotDramaListViewModel
import com.rallevik.playsbyfancheng.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HotDramaListFragment : BaseFragment<FragmentHotDramaListBinding, HotDramaListViewModel>() {

    private val hotDramaViewModel by viewModel<HotDramaListViewModel>()

    override fun getViewModel(): BaseViewModel = hotDramaViewModel

    /**
     * Scoped to the host activity, so this fragment sees the same drama list as the activity's
     * other screens.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
        private val adapter by lazy { HotDramaAdapter() }


    override fun observeViewModel() {
        // Observing with the fragment as owner stops updates while it is not started.
        mainViewModel.dramaList.observe(this) {
            adapter.updateData(it)
        }
    }


    override fun bindLayout() {
        binding.setOnClickListener(this@HotDramaListFragment)
        binding.viewModel = vm
    }


    override fun initViews() {
        binding.rvHot.adapter = adapter
    }

    override fun initListeners() {
        adapter.setItemClickListener {
            // 剧集列表来自 Activity 共享的 MainViewModel
            val dramaList = mainViewModel.dramaList.value?:return@setItemClickListener
            // The click callback passes the tapped position, used here as an index into the
            // current list.
            val selectedDrama = dramaList[it] ?: return@setItemClickListener

            // Both values are assigned before start(), so they already hold this selection when
            // the detail activity is launched.
            DramaDetailActivity.drama = selectedDrama
            DramaDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
            DramaDetailActivity.start(requireActivity())
        }
    }


    override fun initData() {
    }

}
