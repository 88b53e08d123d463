/*
 * Shows a data-binding layout as a focusable dropdown under the anchor view. show inflates the
 * layout, lets the binder fill it using this handle, then sizes the window to the anchor's width
 * and the layout's declared height. dismiss closes the window from the latest show.
 */
package popup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import kotlin.jvm.functions.Function2

/**
 * A popup under [anchor], as wide as it and as high as its layout says: its content is a
 * data-binding layout that a binder fills, given this handle so that its rows can close it.
 */
class DownloadConfig(private val anchor: View) {

    private var window: PopupWindow? = null

    fun <VB : ViewDataBinding> show(layoutId: Int, binder: Function2<VB, DownloadConfig?, Unit>) {
        // Inflated against a parent so that the layout's own height holds.
        val binding = DataBindingUtil.inflate<VB>(LayoutInflater.from(anchor.context), layoutId, FrameLayout(anchor.context), false)
        // The binder runs before the window exists, so a dismiss made during binding reaches only
        // a window from an earlier show.
        binder.invoke(binding, this)
        // Falls back to WRAP_CONTENT when the root has no layout params; a root that declares
        // 200dp keeps that height.
        val height = binding.root.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        // The width is the anchor's current width, which is 0 if the anchor has not been laid out
        // yet. Because focusable is true, the back key closes the window, and outside touches
        // close it too.
        window = PopupWindow(binding.root, anchor.width, height, true).apply {
            isOutsideTouchable = true
            showAsDropDown(anchor)
        }
    }

    /**
     * Does nothing before the first show.
     */
    fun dismiss() {
        window?.dismiss()
    }
}
