/*
 * Binds each hot drama on the search page into a row of title and episode count.
 */
package com.rallevik.playsbyfancheng.ui.adapter

import com.bytedance.sdk.djx.model.DJXDrama
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallevik.playsbyfancheng.R

/** Hot dramas on the search page, with their episode count. */
class DramaHotAdapter : BaseQuickAdapter<DJXDrama, BaseViewHolder>(R.layout.item_title_content) {
    override fun convert(holder: BaseViewHolder, item: DJXDrama) {
        holder.setText(R.id.tv_title, item.title)
        // The total fills the template, so a drama with 80 episodes reads 共80集.
        holder.setText(R.id.tv_content, "共${item.total}集")
    }
}
