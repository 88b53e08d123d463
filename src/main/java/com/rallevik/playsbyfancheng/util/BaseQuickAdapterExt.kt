/*
 * Adapter helpers: a null list leaves the adapter untouched, a non-empty list becomes its data
 * directly and an empty one clears it. Item clicks are passed on as the position only.
 */
package com.rallevik.playsbyfancheng.util

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

fun <T , VH: BaseViewHolder> BaseQuickAdapter<T, VH>.setAdapterData(list: List<T>?) {
    list?.let {
        if (list.isNotEmpty()) {
            this.setNewInstance(list as MutableList<T>)
        } else {
            this.setList(listOf())
        }
    }
}


fun <T , VH: BaseViewHolder> BaseQuickAdapter<T, VH>.setItemClickListener(
    onItemClickListener: (position: Int) -> Unit,
) {

    setOnItemClickListener { _, _, position ->
        onItemClickListener.invoke(position)
    }
}
