package com.welsalia.common.module.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.welsalia.base.arch.BaseVMFragment

/** The personal center: the app's layout fragment_mine, bound through its binding. */
abstract class AhzyMineFragment : BaseVMFragment(), View.OnClickListener {

    abstract override val viewModel: AhzyMineViewModel

    lateinit var binding: ViewDataBinding
        private set

    abstract fun createEmptyView(): TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is the app's, so it is looked up by name.
        val layoutId = resources.getIdentifier("fragment_mine", "layout", requireContext().packageName)
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onClick(v: View) {}
}
