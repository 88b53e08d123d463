/*
 * Shows a list of health tips and opens a detail page for the one tapped. The view model's
 * healthTips list is observed and copied into the adapter on every change. A tap reads the item at
 * that position from the list's current value and starts HealthDetailActivity with the tip
 * attached as an extra. The same lazily built adapter is used for the view, the data and the
 * clicks.
 */
package com.rallevik.playsbyfancheng.ui.fragment

import android.content.Intent
import com.welsalia.base.util.IntentBuilder
import com.rallevik.playsbyfancheng.databinding.FragmentHealthBinding
import com.rallevik.playsbyfancheng.ui.activity.HealthDetailActivity
import com.rallevik.playsbyfancheng.ui.adapter.HealthListAdapter
import com.rallevik.playsbyfancheng.ui.base.BaseFragment
import com.rallevik.playsbyfancheng.util.setItemClickListener
import com.rallevik.playsbyfancheng.viewmodel.HealthViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 健康知识Fragment
 */
class HealthFragment : BaseFragment<FragmentHealthBinding, HealthViewModel>() {

    // 使用视图模型委托
    override val viewModel: HealthViewModel by viewModel()

    // 使用懒加载创建适配器
    private val adapter by lazy {
        // Built once on first use, so the RecyclerView, the observer and the click listener all
        // share one adapter.
        HealthListAdapter()
    }

    /**
     * 初始化数据
     */
    override fun initData() {
    }

    /**
     * 观察数据变化
     */
    override fun observeData() {
        // Each new list replaces the adapter's data, using this fragment as the lifecycle owner.
        mViewModel.healthTips.observe(this) { tips ->
            adapter.setData(tips)
        }
    }

    /**
     * 初始化适配器
     */
    override fun initView() {
        binding.rvHealth.adapter = adapter
    }

    /**
     * 设置列表项点击事件
     */
    override fun initListener() {
        adapter.setItemClickListener { position ->
            val healthTip = mViewModel.healthTips.value?.get(position)
            // If the list has no value yet, the tap is ignored and nothing opens.
            healthTip?.let {
                // 跳转到详情页面，并将健康知识数据传递到下一页
                IntentBuilder(requireActivity()).apply {
                    // Together these flags reuse an existing detail page in the task, clearing any
                    // activities above it, instead of stacking a new one.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    // A receiver must read the tip back under this exact key.
                    putExtra("healthTips", it)
                }.startActivity(HealthDetailActivity::class.java, null)
            }
        }
    }

    /**
     * 绑定ViewModel
     */
    override fun bindViewModel() {
        // Gives the layout's data-binding expressions their click handler and view model.
        binding.setOnClickListener(this)
        binding.viewModel = mViewModel
    }
}
