/*
 * Shows the user's followed dramas in a list and reloads them from CollectViewModel whenever the
 * app-wide shortDramaReady flag is true, both when that flag changes and on every resume. Tapping
 * an item either flips that item's selection while the view model's isEdting is true, or opens the
 * detail screen for that drama.
 */
package com.rallevik.playsbyfancheng.ui.fragment

import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.rallevik.playsbyfancheng.app.MyApplication
import com.rallevik.playsbyfancheng.data.constant.AdConstants
import com.rallevik.playsbyfancheng.databinding.FragmentMyFollowBinding
import com.rallevik.playsbyfancheng.ui.activity.DramaDetailActivity
import com.rallevik.playsbyfancheng.ui.adapter.FollowDramaAdapter
import com.rallevik.playsbyfancheng.ui.base.BaseFragment
import com.rallevik.playsbyfancheng.util.observeAppLiveData
import com.rallevik.playsbyfancheng.util.setAdapterData
import com.rallevik.playsbyfancheng.util.setItemClickListener
import com.rallevik.playsbyfancheng.viewmodel.CollectViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CollectFragment : BaseFragment<FragmentMyFollowBinding, CollectViewModel>() {

    override val viewModel: CollectViewModel by viewModel()

    /**
     * The adapter is built lazily so the view model is resolved first, and it receives the
     * isEdting LiveData object itself, so the adapter and the click handler below read the same
     * edit state.
     */
    private val adapter by lazy {
        FollowDramaAdapter(viewModel.isEdting)
    }

    override fun observeData() {
        observeAppLiveData({ shortDramaReady }) { isReady ->
            if (isReady) {
                // Only a true value triggers a reload; false does nothing, so the list keeps its
                // last contents.
                viewModel.refresh()
            }
        }
        // Each new list replaces the adapter's data, and the click handler reads the same
        // LiveData, so a tapped position indexes the list that is on screen.
        viewModel.followList.observe(this) { dramas ->
            adapter.setAdapterData(dramas)
        }
    }

    override fun showInterstitialAd() {
        showInterstitial(AdConstants.AdOption.interAdMyFollow)
    }

    override fun initRecyclerView() {
        binding.rvFollow.adapter = adapter
    }

    override fun setupItemClick() {
        adapter.setItemClickListener { position ->
            viewModel.followList.value?.let { dramas ->
                if (viewModel.isEdting.value == true) {
                    // Flips the item's own selection LiveData; that LiveData must already hold a
                    // value, or the !! throws.
                    dramas[position].isSelect.value = !dramas[position].isSelect.value!!
                    adapter.notifyItemChanged(position)
                } else {
                    // The drama and entry source are passed through static fields on
                    // DramaDetailActivity, so both must be set before start is called.
                    DramaDetailActivity.drama = dramas[position].data
                    DramaDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
                    DramaDetailActivity.start(requireActivity())
                }
            }
        }
    }

    override fun bindViewModel() {
        binding.setOnClickListener(this)
        binding.viewModel = viewModel
    }

    override fun onResume() {
        super.onResume()
        // The flag is read directly rather than observed, so coming back to this screen reloads
        // the list even when the flag has not changed.
        if (MyApplication.instance.appViewModel.shortDramaReady.value == true) {
            viewModel.refresh()
        }
    }
}
