/*
 * Binds health items into rows of title and content.
 */
package com.rallevik.playsbyfancheng.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallevik.playsbyfancheng.R
import com.rallevik.playsbyfancheng.data.entity.HealthItem

/**
 * Each item's title and content go straight into the row's two text views; BaseQuickAdapter calls
 * convert for each row it binds.
 */
class HealthDetailAdapter : BaseQuickAdapter<HealthItem, BaseViewHolder>(R.layout.item_title_content) {
    override fun convert(holder: BaseViewHolder, item: HealthItem) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_content, item.content)
    }
}
