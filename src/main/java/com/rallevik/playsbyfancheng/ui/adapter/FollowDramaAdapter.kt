/*
 * Binds followed dramas into title and content rows. In edit mode the content shows the drama's
 * selection state in place of its description.
 */
package com.rallevik.playsbyfancheng.ui.adapter

import androidx.lifecycle.LiveData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallevik.playsbyfancheng.R
import com.rallevik.playsbyfancheng.data.entity.FollowDrama

/** Followed dramas; in edit mode ([isEdting] true) each shows whether it is selected. */
class FollowDramaAdapter(private val isEdting: LiveData<Boolean>) :
    BaseQuickAdapter<FollowDrama, BaseViewHolder>(R.layout.item_title_content) {
    override fun convert(holder: BaseViewHolder, item: FollowDrama) {
        holder.setText(R.id.tv_title, item.data.title)
        // Both flags are read only at bind time, so callers rebind rows after changing either one;
        // unset values count as false.
        holder.setText(
            R.id.tv_content,
            if (isEdting.value == true) (if (item.isSelect.value == true) "已选中" else "未选中") else item.data.desc
        )
    }
}
