package com.rallevik.playsbyfancheng.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.ads.DownloadHelper
import com.welsalia.base.arch.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * Base of the app's pages: inflates the binding named by the first type argument, then binds,
 * sets up and observes in that order.
 */
abstract class BaseFragment<VB : ViewDataBinding, VM : BaseViewModel> : Fragment(), View.OnClickListener {

    abstract val viewModel: VM

    val mViewModel: VM get() = viewModel

    val currentViewModel: VM get() = viewModel

    lateinit var binding: VB
        private set

    val viewBinding: VB get() = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(javaClass, inflater, container)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
        initView()
        initRecyclerView()
        initListener()
        setupItemClick()
        observeData()
        initData()
    }

    override fun onResume() {
        super.onResume()
        showInterstitialAd()
    }

    abstract fun bindViewModel()

    open fun initView() {}

    open fun initRecyclerView() {}

    open fun initListener() {}

    open fun setupItemClick() {}

    open fun observeData() {}

    open fun initData() {}

    /** The page's own interstitial, shown each time the page resumes; none by default. */
    open fun showInterstitialAd() {}

    fun showInterstitialAd(adOption: String) {
        DownloadHelper.showInterstitialAd(requireActivity(), adOption) {}
    }

    fun showInterstitial(adOption: String) = showInterstitialAd(adOption)

    override fun onClick(v: View) {}

    companion object {
        /** Calls the static inflate of the binding class that [owner] names as its first type argument. */
        @Suppress("UNCHECKED_CAST")
        fun <VB> inflateBinding(owner: Class<*>, inflater: LayoutInflater, parent: ViewGroup?): VB {
            var type = owner.genericSuperclass
            while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
            val bindingClass = type.actualTypeArguments[0] as Class<*>
            return bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, parent, false) as VB
        }
    }
}
