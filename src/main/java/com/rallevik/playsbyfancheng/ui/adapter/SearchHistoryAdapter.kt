/*
 * Binds each keyword string from the search history into the tv_keyword view of its row, one
 * keyword per row, in list order.
 */
package com.rallevik.playsbyfancheng.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallevik.playsbyfancheng.R

/** Keywords searched before. */
class SearchHistoryAdapter : BaseQuickAdapter<String?, BaseViewHolder>(R.layout.item_search_history) {
    override fun convert(holder: BaseViewHolder, item: String?) {
        holder.setText(R.id.tv_keyword, item)
    }
}
