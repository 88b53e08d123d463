/*
 * Clickable span for policy text that opens its target in WebPageFragment and draws itself as a
 * link with no underline. The url field holds either a web or file address or raw HTML, and
 * onClick chooses between them by prefix. updateDrawState colors the span with the given color or
 * the theme's primary color.
 */
package com.welsalia.common.module.policy

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.welsalia.base.util.IntentBuilder
import com.welsalia.common.common.onClick
import com.welsalia.common.module.web.WebPageFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class PolicyContentSpan(
    val context: Context,
    val color: Int?,
    val title: String,
    val url: String
) : ClickableSpan() {

    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        widget.onClick(title)
        when {
            // Only these three prefixes count as addresses. Anything else, e.g. "<p>terms</p>", is
            // passed as HTML content under the "html" key and opened with the toolbar and status
            // bar on.
            url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://") -> {
                //打开WebView
                WebPageFragment.start(context, url, title, false, null, true, true)
            }
            else -> {
                //显示的是富文本，以html方式打开WebPageFragment
                val builder = IntentBuilder(context)
                builder.withData("title", title)
                builder.withData("html", url)
                builder.withData("need_close", false)
                builder.withData("need_toolbar", true)
                builder.withData("need_status_bar", true)
                builder.withData("close_color", null)
                builder.startFragment(WebPageFragment::class.java, null)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        // If the color lookup throws, the underline line is skipped too, so the span keeps its
        // default underline. The error is only printed.
        runCatching {
            //使textView文本的前景色为指定的颜色或默认的权限颜色
            ds.color = color ?: context.obtainStyledAttributes(
                intArrayOf(android.R.attr.colorPrimary)
            ).let { typedArray ->
                typedArray.getColor(0, Color.GREEN).also { typedArray.recycle() }//默认时纯绿色
            }
            //千万要记得去掉链接的下划线
            ds.isUnderlineText = false
        }.onFailure {
            it.printStackTrace()
        }
    }
}
