/*
 * Binds the privacy dialog: builds the message with two clickable policy links and wires the
 * disagree and agree buttons. On both buttons the dialog, which may be null, is dismissed before
 * the callback runs.
 */
package com.welsalia.common.module.policy

import android.app.Dialog
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import androidx.fragment.app.FragmentActivity
import com.welsalia.common.databinding.DialogPrivacyPolicyLayoutBinding

internal class PrivacyDialogBinder(
    private val activity: FragmentActivity,
    private val disAgreeCallback: () -> Unit,
    private val agreeCallback: () -> Unit
) : Function2<DialogPrivacyPolicyLayoutBinding, Dialog?, Unit> {

    override fun invoke(binding: DialogPrivacyPolicyLayoutBinding, dialog: Dialog?) {
        binding.tvMessage.apply {
            setLineSpacing(8f, 1f)
            // Without LinkMovementMethod the TextView would not pass taps on to the
            // ClickableSpans.
            movementMethod = LinkMovementMethod.getInstance()
            text = ("您点击“同意“即表示您已阅读并同意")

            append(SpannableString("《用户协议》").apply {
                // The range 0 to 6 covers all six characters of the title, so the whole title is
                // clickable. Exclusive flags keep the text appended after it out of the span.
                setSpan(
                    PolicyLinkSpan(context, urlType = 0, "《用户协议》"),
                    0,
                    6,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
            append("以及")
            append(SpannableString("《隐私政策》").apply {
                setSpan(
                    PolicyLinkSpan(context, urlType = 1, "《隐私政策》"),
                    0,
                    6,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
            append("我们依据最新的法律，向您说明该软件的隐私政策，特向您推送本提示。请您阅读并充分理解相关条款我们承诺： \n我们会严格按照《网络安全法》、《信息网络传播保护条例》等保护您的个人信息;如果未经您的授权．我们不会使用您的个人信息用于您未授权的其他途径或目的。")

        }
        // disAgreeCallback is never null here, so DisagreeClickListener never falls back to
        // finishing the activity on this path.
        binding.tvDisagree.setOnClickListener(DisagreeClickListener(dialog, disAgreeCallback, activity))
        binding.btnSubmit.setOnClickListener {
            dialog?.dismiss()
            agreeCallback.invoke()
        }
    }

}
