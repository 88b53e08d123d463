/*
 * Builds a page in code from its arguments: a vertical layout with an optional title bar above a
 * WebView that fills the rest. start packs the options into an intent through IntentBuilder and
 * opens this fragment, and onCreateView reads them back with defaults. A one-shot audit callback,
 * held in the companion, receives the URL and is cleared when the next page view is built.
 */
package com.welsalia.common.module.web

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.welsalia.base.util.IntentBuilder

/**
 * A web page: the "url" argument is loaded, or else the "html" argument shown as HTML, under an
 * optional title bar ("need_toolbar", "title") with an optional close button ("need_close",
 * "close_color").
 */
class WebPageFragment : Fragment() {

    /** Told when a page is opened; set for the next page only. */
    fun interface AuditMechanismWebCallBack {
        fun onPageOpened(url: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val context = requireContext()
        val page = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // A missing key defaults to showing the bar; start always sets it.
        if (args.getBoolean(KEY_NEED_TOOLBAR, true)) {
            page.addView(titleBar(context, args), ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48))
        }
        val webView = WebView(context)
        page.addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        // Any url argument, even an empty one, wins over html. html is read only when there is no
        // url, and missing html loads an empty page.
        val url = args.getString(KEY_URL)
        if (url != null) {
            webView.loadUrl(url)
        } else {
            webView.loadDataWithBaseURL(null, args.getString(KEY_HTML).orEmpty(), "text/html", "utf-8", null)
        }
        // Cleared before the call, so the callback fires for exactly one page even if it registers
        // again inside onPageOpened. It fires when the view is built, not when loading finishes.
        auditCallBack?.let {
            auditCallBack = null
            it.onPageOpened(url.orEmpty())
        }
        return page
    }

    private fun titleBar(context: Context, args: Bundle): View {
        val bar = FrameLayout(context).apply { setBackgroundColor(Color.WHITE) }
        bar.addView(TextView(context).apply {
            text = args.getString(KEY_TITLE).orEmpty()
            textSize = 17f
            setTextColor(Color.BLACK)
            gravity = Gravity.CENTER
        }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // False when the key is absent, so the close button appears only when asked for.
        if (args.getBoolean(KEY_NEED_CLOSE)) {
            bar.addView(TextView(context).apply {
                text = "关闭"
                textSize = 15f
                @Suppress("DEPRECATION")
                setTextColor(args.get(KEY_CLOSE_COLOR) as? Int ?: Color.BLACK)
                gravity = Gravity.CENTER
                setPadding(dp(context, 16), 0, dp(context, 16), 0)
                // Finishes the whole host activity, not only this fragment.
                setOnClickListener { requireActivity().finish() }
            }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START))
        }
        return bar
    }

    /**
     * For example, 48dp on a screen of density 2.0 gives 96px; toInt truncates any fraction.
     */
    private fun dp(context: Context, value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_HTML = "html"
        private const val KEY_TITLE = "title"
        private const val KEY_NEED_CLOSE = "need_close"
        private const val KEY_NEED_TOOLBAR = "need_toolbar"
        private const val KEY_NEED_STATUS_BAR = "need_status_bar"
        private const val KEY_CLOSE_COLOR = "close_color"

        // Static and shared by all instances. It holds at most one pending callback, and
        // registering again replaces it.
        private var auditCallBack: AuditMechanismWebCallBack? = null

        // Every option is written to the intent, including needStatusBar and a closeColor that may
        // be null.
        fun start(
            context: Context, url: String, title: String, needClose: Boolean, closeColor: Int?,
            needToolbar: Boolean, needStatusBar: Boolean
        ) {
            IntentBuilder(context)
                .withData(KEY_URL, url)
                .withData(KEY_TITLE, title)
                .withData(KEY_NEED_CLOSE, needClose)
                .withData(KEY_CLOSE_COLOR, closeColor)
                .withData(KEY_NEED_TOOLBAR, needToolbar)
                .withData(KEY_NEED_STATUS_BAR, needStatusBar)
                .startFragment(WebPageFragment::class.java, null)
        }

        // Applies to the next WebPageFragment view built in this process, whichever page that is.
        fun registerAuditMechanismWebCallBack(callBack: AuditMechanismWebCallBack) {
            auditCallBack = callBack
        }
    }
}
