/*
 * Checks and sends feedback in viewModelScope. Blank input and failed sends are toasted, and
 * FeedbackSubmitSuccessLambda runs only after a send that did not throw.
 */
package com.welsalia.common.module.mine.feedback

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.AdSlotHelper
import kotlinx.coroutines.launch
import toast.ToastUtil

/** The feedback page's ViewModel: sends the feedback to the maker's backend. */
class FeedbackViewModel : BaseViewModel() {

    fun interface SuccessCallback {
        fun onSuccess()
    }

    /** Told once a feedback has been received. */
    var successCallback: SuccessCallback? = null

    /**
     * Sends [content] and [contact]; once received, FeedbackSubmitSuccessLambda thanks the user and
     * tells [successCallback]. Blank content is not sent; a failed send is only toasted.
     */
    fun submit(content: String, contact: String) {
        if (content.isBlank()) {
            ToastUtil.show(context, "请输入反馈内容")
            return
        }
        viewModelScope.launch {
            try {
                // A missing backend plugin throws IllegalStateException, which the catch below
                // handles like any other failed send.
                checkNotNull(AdSlotHelper.storeAdvertisingPlugin) { "no backend" }.submitFeedback(content, contact)
            } catch (e: Exception) {
                Log.w("FeedbackViewModel", "feedback not sent: $e")
                ToastUtil.show(context, "提交失败，请稍后重试")
                // Leaves only the coroutine, which skips the success step.
                return@launch
            }
            FeedbackSubmitSuccessLambda(this@FeedbackViewModel)()
        }
    }
}
