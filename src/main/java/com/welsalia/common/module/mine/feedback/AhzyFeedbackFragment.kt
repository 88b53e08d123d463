/*
 * Builds the feedback form in code on the shared page column: two text fields and a submit row
 * that passes both texts to FeedbackViewModel.submit. The view model reports success through
 * successCallback, which this fragment sets to finish its host activity.
 */
package com.welsalia.common.module.mine.feedback

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.welsalia.common.module.addRow
import com.welsalia.common.module.pageColumn

/** The feedback page: what to say and how to be reached, then 提交; once received the page closes. */
class AhzyFeedbackFragment : Fragment() {

    /**
     * Scoped to this fragment, so it outlives configuration changes, but each new fragment
     * instance gets its own.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(FeedbackViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val (page, column) = pageColumn(requireContext(), "意见反馈")
        val content = EditText(requireContext()).apply {
            hint = "请输入您的意见或建议"
            gravity = Gravity.TOP
            minLines = 5
        }
        val contact = EditText(requireContext()).apply { hint = "联系方式（选填）" }
        column.addView(content, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        column.addView(contact, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Both texts are read when the row is tapped, not when it is built.
        column.addRow("提交") { viewModel.submit(content.text.toString(), contact.text.toString()) }.gravity = Gravity.CENTER
        // Set again on every onCreateView. The lambda reads activity only when it runs, so a
        // detached fragment finishes nothing.
        viewModel.successCallback = FeedbackViewModel.SuccessCallback { activity?.finish() }
        return page
    }
}
