/*
 * Clickable span for the user agreement or privacy policy link: urlType picks the address from
 * DownloadInfo, and the page opens in WebPageFragment. It draws with the theme's primary color,
 * falling back to green, and with no underline.
 */
package com.welsalia.common.module.policy

import url.DownloadInfo
import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.welsalia.common.AdSlotHelper
import com.welsalia.common.common.onClick
import com.welsalia.common.module.web.WebPageFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class PolicyLinkSpan(
    val context: Context, val urlType: Int, val title: String
) : ClickableSpan() {

    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        widget.onClick(title)
        // On the vivo channel a VivoWebCallback is registered before the privacy page opens, and a
        // new one is registered on each click.
        if (urlType == 1 && AdSlotHelper.channel(context) == "vivo") {
            WebPageFragment.registerAuditMechanismWebCallBack(VivoWebCallback())
        }
        // Only 0 selects userUrl; any other value, not just 1, selects privacyUrl.
        val url = if (urlType == 0) {
            DownloadInfo.userUrl
        } else {
            DownloadInfo.privacyUrl
        }
        WebPageFragment.start(context, url, title, false, null, true, true)
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Any thrown error is printed and leaves the paint partly set.
        runCatching {
            //使linkSpan文本的前景色为指定
            ds.color = context.obtainStyledAttributes(
                intArrayOf(android.R.attr.colorPrimary)
            ).let { typedArray ->
                typedArray.getColor(0, Color.GREEN).also { typedArray.recycle() }//默认时纯绿色
            }
            //去掉链接的下划线
            ds.isUnderlineText = false
        }.onFailure {
            it.printStackTrace()
        }
    }
}
