/*
 * Adds a list adapter to the ViewModel fragment; items are typed Any?, so one adapter accepts any
 * row type.
 */
package com.welsalia.base.arch.list

import androidx.recyclerview.widget.ListAdapter
import com.welsalia.base.arch.BaseVMFragment

/** A fragment showing one list; FragmentChangeObserver submits new lists to its adapter. */
abstract class BaseListFragment<VB, VM> : BaseVMFragment() {
    abstract val listAdapter: ListAdapter<Any?, *>
}
