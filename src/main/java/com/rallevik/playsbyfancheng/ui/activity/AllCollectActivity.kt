/*
 * Shows every followed drama and lets the user select some for deletion. The view model's
 * followDramaList feeds the adapter. Its isEdting flag drives the edit labels and how each row is
 * drawn. A row tap either flips that drama's selection or opens its detail page. The list reloads
 * on every resume, and deleting goes through a confirmation dialog.
 */
package com.rallevik.playsbyfancheng.ui.activity

import android.view.View
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.rallevik.playsbyfancheng.R
import com.rallevik.playsbyfancheng.databinding.ActivityAllCollectBinding
import com.rallevik.playsbyfancheng.ui.adapter.FollowDramaAdapter
import com.rallevik.playsbyfancheng.ui.base.BaseActivity
import com.rallevik.playsbyfancheng.util.setAdapterData
import com.rallevik.playsbyfancheng.util.setItemClickListener
import com.rallevik.playsbyfancheng.util.showConfirmDialog
import com.rallevik.playsbyfancheng.viewmodel.AllCollectViewModel
import com.welsalia.base.arch.BaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Description：全部收藏页；编辑时点选剧集，删除前先确认
 */
class AllCollectActivity : BaseActivity<ActivityAllCollectBinding, AllCollectViewModel>() {

    private val viewModel by viewModel<AllCollectViewModel>()

    /**
     * Lazy, so the adapter is built only once the view model exists; it is handed the isEdting
     * LiveData itself rather than its current value.
     */
    private val adapter by lazy { FollowDramaAdapter(viewModel.isEdting) }

    override fun createViewModel(): BaseViewModel = viewModel

    override fun bindViewAndModel() {
        binding.onClickListener = this
        binding.viewModel = viewModel
    }

    override fun setupAdapter() {
        binding.rvFollow.adapter = adapter
    }

    override fun observeData() {
        viewModel.followDramaList.observe(this) { adapter.setAdapterData(it) }
        viewModel.isEdting.observe(this) { editing ->
            binding.tvEdit.text = if (editing) "完成" else "编辑"
            binding.tvDelete.visibility = if (editing) View.VISIBLE else View.GONE
            // FollowDramaAdapter reads isEdting only while binding a row, so every row must be
            // rebound after a toggle.
            adapter.notifyDataSetChanged()
        }
    }

    override fun setupClickListeners() {
        adapter.setItemClickListener { position ->
            viewModel.followDramaList.value?.let { dramas ->
                if (viewModel.isEdting.value == true) {
                    // An unset selection counts as unselected: null or false becomes true and true
                    // becomes false. Only this row is then rebound.
                    dramas[position].isSelect.value = dramas[position].isSelect.value != true
                    adapter.notifyItemChanged(position)
                } else {
                    // The detail page reads these companion fields in onCreate, so they are set
                    // before start.
                    DramaDetailActivity.drama = dramas[position].data
                    DramaDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
                    DramaDetailActivity.start(this)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadFollowDramas()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_edit -> viewModel.isEdting.value = viewModel.isEdting.value != true
            R.id.tv_delete -> showConfirmDialog(DeleteHintTextSetter, FavorSelectedAction(this))
        }
    }
}
