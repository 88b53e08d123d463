/*
 * Gives each page a binding inflated by reflection from the page's first type argument, a long
 * fixed run of setup hooks once the view exists, and an interstitial hook on every resume. The
 * binding's lifecycle owner is the view lifecycle, so observers tied to it stop when the view is
 * destroyed. Several hooks and accessors come in pairs under two names, and all the accessors lead
 * to the same viewModel and binding.
 */
package com.rallevik.playsbyfancheng.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.ads.DownloadHelper
import com.welsalia.base.arch.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * Base of the app's pages: inflates the binding named by the first type argument, then binds,
 * sets up and observes in that order.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseFragment<VB : ViewDataBinding, VM : ViewModel> : Fragment(), View.OnClickListener {

    /** The page's ViewModel; a page overrides either this or [getViewModel]. */
    open val viewModel: VM get() = getViewModel() as VM

    open fun getViewModel(): BaseViewModel = viewModel as BaseViewModel

    val mViewModel: VM get() = viewModel

    val vm: VM get() = viewModel

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
        private set

    val viewBinding: VB get() = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is always false, because the fragment manager attaches the returned root
        // itself.
        binding = inflateBinding(javaClass, inflater, container)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
        // The hooks of each pair run back to back, so a page may override either name of a pair.
        bindLayout()
        initView()
        initViews()
        initRecyclerView()
        initListener()
        initListeners()
        setupItemClick()
        observeData()
        observeViewModel()
        initData()
    }

    override fun onResume() {
        super.onResume()
        showInterstitialAd()
    }

    open fun bindViewModel() {}

    open fun bindLayout() {}

    open fun initView() {}

    open fun initViews() {}

    open fun initRecyclerView() {}

    open fun initListener() {}

    open fun initListeners() {}

    open fun setupItemClick() {}

    open fun observeData() {}

    open fun observeViewModel() {}

    open fun initData() {}

    /** The page's own interstitial, shown each time the page resumes; none by default. */
    open fun showInterstitialAd() {}

    fun showInterstitialAd(adOption: String) {
        // requireActivity throws if the page is not attached to an activity.
        DownloadHelper.showInterstitialAd(requireActivity(), adOption) {}
    }

    fun showInterstitial(adOption: String) = showInterstitialAd(adOption)

    override fun onClick(v: View) {}

    companion object {
        /** Calls the static inflate of the binding class that [owner] names as its first type argument. */
        @Suppress("UNCHECKED_CAST")
        fun <VB> inflateBinding(owner: Class<*>, inflater: LayoutInflater, parent: ViewGroup?): VB {
            var type = owner.genericSuperclass
            // Walks up the superclasses until one is generic. For a page that subclasses another
            // page, this is the nearest generic ancestor, such as BaseFragment<X, Y>, and X is
            // then taken.
            while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
            val bindingClass = type.actualTypeArguments[0] as Class<*>
            // The binding class must declare a static inflate(LayoutInflater, ViewGroup, boolean).
            // The receiver is null because the method is static.
            return bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, parent, false) as VB
        }
    }
}
