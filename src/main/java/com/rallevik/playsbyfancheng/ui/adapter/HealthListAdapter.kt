/*
 * Binds health tips into rows of title and summary. setData swaps in a new list through the
 * adapter's setList.
 */
package com.rallevik.playsbyfancheng.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallevik.playsbyfancheng.R
import com.rallevik.playsbyfancheng.data.entity.HealthTip

class HealthListAdapter : BaseQuickAdapter<HealthTip, BaseViewHolder>(R.layout.item_title_content) {

    /** Replaces the whole list. */
    fun setData(list: List<HealthTip>) = setList(list)

    /**
     * The content line shows the tip's summary.
     */
    override fun convert(holder: BaseViewHolder, item: HealthTip) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_content, item.summary)
    }
}
