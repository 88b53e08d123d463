/*
 * Gives each screen a lazily inflated binding, a fixed start-up sequence of hooks and a helper
 * that shows an interstitial ad.
 */
package com.rallevik.playsbyfancheng.ui.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import app.ads.DownloadHelper
import com.welsalia.base.arch.BaseViewModel

/**
 * Base of the app's screens: inflates the binding named by the first type argument, then binds,
 * sets up, observes and loads in that order.
 */
abstract class BaseActivity<VB : ViewDataBinding, VM : BaseViewModel> : FragmentActivity(), View.OnClickListener {

    /**
     * Inflated on first access, which onCreate triggers through setContentView; the subclass's
     * first type argument picks the binding class.
     */
    val binding: VB by lazy { BaseFragment.inflateBinding<VB>(javaClass, layoutInflater, null) }

    abstract fun createViewModel(): BaseViewModel

    fun getViewModel(): BaseViewModel = createViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Set before the hooks run, so LiveData bindings set up inside them already have an owner.
        binding.lifecycleOwner = this
        bindViewAndModel()
        setupAdapter()
        observeData()
        setupClickListeners()
        loadData()
    }

    open fun bindViewAndModel() {}

    open fun setupAdapter() {}

    open fun observeData() {}

    open fun setupClickListeners() {}

    open fun loadData() {}

    fun showInterstitialAd(adOption: String) = showInterstitial(this, adOption)

    override fun onClick(v: View) {}

    companion object {
        fun showInterstitial(activity: Activity, adOption: String) {
            // The activity must be a FragmentActivity or the cast throws; the completion callback
            // does nothing.
            DownloadHelper.showInterstitialAd(activity as FragmentActivity, adOption) {}
        }
    }
}
