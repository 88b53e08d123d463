/*
 * Binds watched dramas, which may be null, into title and content rows whose content depends on
 * showDesc.
 */
package com.rallevik.playsbyfancheng.ui.adapter

import com.bytedance.sdk.djx.model.DJXDrama
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallevik.playsbyfancheng.R

/** Watched dramas with the episode reached; [showDesc] adds each drama's description. */
class HistoryDramaAdapter(private val showDesc: Boolean) :
    BaseQuickAdapter<DJXDrama?, BaseViewHolder>(R.layout.item_title_content) {
    override fun convert(holder: BaseViewHolder, item: DJXDrama?) {
        holder.setText(R.id.tv_title, item?.title)
        // Example: with showDesc false, a drama at index 3 reads 看到第3集.
        holder.setText(R.id.tv_content, if (showDesc) item?.desc else "看到第${item?.index}集")
    }
}
