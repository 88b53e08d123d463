/*
 * Runs after feedback is submitted. It shows a success toast with the view model's context, then
 * calls the success callback if one is set.
 */
package com.welsalia.common.module.mine.feedback

import toast.ToastUtil

class FeedbackSubmitSuccessLambda(private val model: FeedbackViewModel) {
    suspend operator fun invoke() {
        ToastUtil.show(model.context, "提交成功，感谢您的反馈")
        model.successCallback?.onSuccess()
    }
}
