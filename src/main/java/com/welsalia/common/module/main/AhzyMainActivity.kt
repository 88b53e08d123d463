package com.welsalia.common.module.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.welsalia.base.arch.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * The app's main page. Its content is the binding [VB] (created once, through the binding class's
 * static inflate); [createViewModel] runs before [setupViews], so the ViewModel exists for the
 * page's fragments.
 */
abstract class AhzyMainActivity<VB : ViewDataBinding, VM : BaseViewModel> : FragmentActivity(), View.OnClickListener {

    private var binding: VB? = null

    abstract fun createViewModel(): BaseViewModel

    abstract fun setupViews(savedInstanceState: Bundle?)

    abstract fun onPageShown()

    abstract fun onPageHidden()

    fun inflateBinding(): VB {
        binding?.let { return it }
        var clazz: Class<*> = javaClass
        while (clazz.superclass != AhzyMainActivity::class.java) clazz = clazz.superclass
        val bindingClass = (clazz.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        @Suppress("UNCHECKED_CAST")
        val created = bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        binding = created
        return created
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewModel()
        setContentView(inflateBinding().root)
        setupViews(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        onPageShown()
    }

    override fun onPause() {
        super.onPause()
        onPageHidden()
    }

    override fun onClick(v: View) {}
}
