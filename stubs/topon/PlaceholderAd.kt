// Stand-in for the TopOn ad SDK, which no registry here serves: every placement fills at once with
// a placeholder creative, a solid view with the word 广告. Full-screen ads (interstitial, reward)
// show it in a dialog with a close button and report clicks on it and its close; the ad SDK
// stand-ins show the same creative.
package topon

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView

object PlaceholderAd {

    /** The creative: a solid block with 广告 in the middle. */
    @JvmStatic
    fun createView(context: Context, placementId: String): View = TextView(context).apply {
        text = "广告"
        textSize = 24f
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5))
        minHeight = (120 * resources.displayMetrics.density).toInt()
        tag = placementId
    }

    /**
     * Shows the creative full screen. [closeText] is the close button's text. [onClick] runs on each
     * click on the creative; [onClose] runs once, when the ad closes.
     */
    @JvmStatic
    fun showFullScreen(
        activity: Activity, placementId: String, closeText: String,
        onClick: () -> Unit, onClose: () -> Unit
    ): Dialog {
        val content = FrameLayout(activity)
        val creative = createView(activity, placementId).apply { setOnClickListener { onClick() } }
        content.addView(creative, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val close = TextView(activity).apply {
            text = closeText
            textSize = 16f
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.argb(0x80, 0, 0, 0))
            val pad = (8 * resources.displayMetrics.density).toInt()
            setPadding(pad * 2, pad, pad * 2, pad)
            setOnClickListener { dialog.dismiss() }
        }
        content.addView(close, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END
        ).apply { setMargins(0, 48, 48, 0) })
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(content)
        dialog.setCancelable(false)
        dialog.setOnDismissListener { onClose() }
        dialog.show()
        return dialog
    }
}
