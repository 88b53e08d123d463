package com.welsalia.base.arch.list

import androidx.lifecycle.Observer
import com.welsalia.base.arch.BaseVMFragment
import com.rallevik.playsbyfancheng.ui.fragment.MineFragment

class FragmentChangeObserver(val fragment: BaseVMFragment, val kind: Int) :
    Observer<Any> {
    override fun onChanged(t: Any?) {
        // kind 0 feeds a list fragment's adapter; any other kind updates the mine page refresh flag
        when (kind) {
            // A fresh copy is submitted because ListAdapter ignores a list identical to the one it
            // already holds, so in-place changes would never appear.
            0 -> {
                (fragment as BaseListFragment<*, *>).listAdapter.submitList(ArrayList(t as List<Any?>))
            }

            else -> {
                (fragment as MineFragment).mineViewModel.mineIsRefresh.value = t as Boolean?
            }
        }
    }
}
