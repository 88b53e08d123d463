/*
 * Action behind a batch favorites operation. It collects the dramas marked as selected and shows a
 * toast when there are none; otherwise it makes one favorDrama call with false for each selected
 * drama.
 */
package com.rallevik.playsbyfancheng.ui.activity

import callback.FavorDramaCallback
import com.bytedance.sdk.djx.DJXSdk
import com.rallevik.playsbyfancheng.viewmodel.AllCollectViewModel
import kotlin.jvm.internal.Ref
import toast.ToastUtil

class FavorSelectedAction(
    private val activity: AllCollectActivity
) : () -> Unit {
    override fun invoke() {
        val vm = activity.getViewModel() as AllCollectViewModel
        // A null list ends the action silently, and items whose isSelect value is null count as
        // unselected.
        val selectedDramas =
            (vm.followDramaList.value ?: return).filter { it.isSelect.value == true }
        if (selectedDramas.isEmpty()) {
            ToastUtil.show(vm.context, "您还没有选择剧集")
            return
        }
        // Every callback shares this one counter instance, and each callback also receives the
        // whole selection and the view model.
        val processed = Ref.IntRef()
        selectedDramas.forEach { drama ->
            DJXSdk.service().favorDrama(drama.data.id, false, FavorDramaCallback(
                processed,
                selectedDramas,
                vm
            )
            )
        }
    }
}
