/*
 * Deletes the user's selected favourites. It reads the followed list from the fragment's view
 * model and unfavours each selected drama through the drama SDK. It refreshes the list once every
 * unfavour call has reported success.
 */
package com.rallevik.playsbyfancheng.ui.fragment

import com.bytedance.sdk.djx.DJXSdk
import com.rallevik.playsbyfancheng.viewmodel.CollectViewModel
import toast.ToastUtil

class CollectDeleteAction(private val fragment: CollectFragment) : () -> Unit {

    override fun invoke() {
        val viewModel: CollectViewModel = fragment.viewModel
        val list = viewModel.followList.value

        // A null list does nothing at all, not even the toast.
        if (list != null) {
            val itemsForDeletion = list.filter { it.isSelect.value == true }
            if (itemsForDeletion.isEmpty()) {
                ToastUtil.show(viewModel.context, "您还没有选择剧集")
            } else {
                var count = 0
                itemsForDeletion.forEach { item ->
                    DJXSdk.service().favorDrama(
                        item.data.id,
                        false
                    ) { success: Boolean ->
                        if (success) {
                            // Only successful callbacks are counted, so the refresh runs only when
                            // all of them succeed. If any call reports failure, the list is not
                            // refreshed.
                            count++
                            if (count == itemsForDeletion.size) {
                                viewModel.refresh()
                            }
                        }
                    }
                }
            }
        }
    }
}
