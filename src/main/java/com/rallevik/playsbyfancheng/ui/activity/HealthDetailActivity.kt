/*
 * Shows a health guide's detail list from a HealthTip passed in the intent as the serializable
 * extra "healthTips". A valid tip is stored in the view model's healthTipsData, whose observer
 * loads its healthItem entries into the adapter above a fixed footer. A missing or mistyped extra
 * shows a failure toast and closes the screen instead.
 */
package com.rallevik.playsbyfancheng.ui.activity

import android.view.View
import androidx.lifecycle.Observer
import com.welsalia.base.arch.BaseViewModel
import com.rallevik.playsbyfancheng.R
import com.rallevik.playsbyfancheng.data.constant.AdConstants
import com.rallevik.playsbyfancheng.data.entity.HealthTip
import com.rallevik.playsbyfancheng.databinding.ActivityHealthDetailBinding
import com.rallevik.playsbyfancheng.ui.adapter.HealthDetailAdapter
import com.rallevik.playsbyfancheng.ui.base.BaseActivity
import com.rallevik.playsbyfancheng.viewmodel.HealthDetailViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import toast.ToastUtil

/**
 * Description：健康指南详情页
 */
class HealthDetailActivity : BaseActivity<ActivityHealthDetailBinding, HealthDetailViewModel>() {

    companion object {

        const val DEFAULT_POSITION = 0
    }

    private val viewModel by viewModel<HealthDetailViewModel>()

    private val adapter by lazy { HealthDetailAdapter() }

    override fun createViewModel(): BaseViewModel = viewModel

    override fun setupAdapter() {
        binding.rvHealth.adapter = adapter
        // Inflated with no parent, so the footer layout's root layout_ attributes are not applied.
        adapter.addFooterView(View.inflate(this@HealthDetailActivity, R.layout.item_health_foot, null))
    }

    override fun observeData() {
        // Each new tip replaces the adapter's rows with its healthItem list.
        viewModel.healthTipsData.observe(this, Observer { healthTips ->
            adapter.setList(healthTips.healthItem)
        })
    }

    override fun setupClickListeners() {}

    override fun loadData() {
        val healthTips =
            intent?.getSerializableExtra("healthTips")?.run { this as? HealthTip }
        healthTips?.let { tips ->
            viewModel.healthTipsData.setValue(tips)
            // 插页广告
            showInterstitialAd(AdConstants.AdOption.interAdHealth)
        } ?: run {
            ToastUtil.show(this@HealthDetailActivity, "获取数据失败")
            this.finish()
        }
    }

    override fun bindViewAndModel() {
        binding.onClickListener = this
        binding.viewModel = viewModel
    }
}
