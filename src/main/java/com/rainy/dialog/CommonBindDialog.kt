/*
 * Builds a new Dialog on each show(): it inflates the binding, sets the content and cancelability,
 * runs the binder, shows the dialog, then sizes and styles the window. Every setting is a plain
 * field read only inside show(), so it must be set first; later changes apply only to the next
 * show().
 */
package com.rainy.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * A dialog whose content is the data-binding layout [layoutId]; [setBinder] fills the binding once
 * the dialog exists. Configure it, then [show] it.
 */
open class CommonBindDialog<VB : ViewDataBinding> {

    var layoutId: Int = 0

    /** The context it was shown in; null until [show]. */
    var context: Context? = null
        private set

    var dialog: Dialog? = null
        private set

    /** The dialog's width in pixels; 0 is 85% of the screen. */
    var width: Int = 0

    /** Where the dialog sits: 0 at the top, 1 at the bottom, 2 (the default) in the middle. */
    var position: Int = 2

    /** The corner radius of the dialog's white background, in dp; 0 keeps the layout's own background. */
    var radius: Float = 0f

    /** How much the screen behind is dimmed, 0 to 1; below 0 the theme's own. */
    var dimAmount: Float = -1f

    /** Runs when the dialog is dismissed. */
    var onDismiss: (() -> Unit)? = null

    private var back = true
    private var full = false
    private var binder: ((VB, Dialog?) -> Unit)? = null

    /** Whether the back key (and a touch outside) closes the dialog. */
    fun isBack(back: Boolean) {
        this.back = back
    }

    /** Whether the dialog fills the screen. */
    fun isFull(full: Boolean) {
        this.full = full
    }

    fun setBinder(binder: (VB, Dialog?) -> Unit) {
        this.binder = binder
    }

    fun show(context: Context): Dialog {
        this.context = context
        // layoutId must name a data-binding layout by this point; each show() inflates a fresh
        // binding.
        val binding = DataBindingUtil.inflate<VB>(LayoutInflater.from(context), layoutId, null, false)
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.setCancelable(back)
        // onDismiss is read when the dialog closes, so a callback set after show() still runs.
        dialog.setOnDismissListener { onDismiss?.invoke() }
        // The dialog is stored before the binder runs, so a binder may call dismiss(); a later
        // show() replaces it, and dismiss() then reaches only the newest dialog.
        this.dialog = dialog
        binder?.invoke(binding, dialog)
        dialog.show()
        // The window is styled after show(), once the dialog is visible; with no window the dialog
        // is returned unstyled.
        val window = dialog.window ?: return dialog
        // Width: full comes first, then a positive width, otherwise 85% of the screen; for
        // example, 1080 px gives (1080 * 0.85).toInt() = 918. Height wraps the content unless
        // full.
        window.setLayout(
            when {
                full -> ViewGroup.LayoutParams.MATCH_PARENT
                width > 0 -> width
                else -> (context.resources.displayMetrics.widthPixels * 0.85).toInt()
            },
            if (full) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.setGravity(
            when (position) {
                0 -> Gravity.TOP
                1 -> Gravity.BOTTOM
                else -> Gravity.CENTER
            }
        )
        if (radius > 0) {
            window.setBackgroundDrawable(GradientDrawable().apply {
                setColor(Color.WHITE)
                // Converts dp to pixels by density: 8 dp at density 3.0 is 24 px.
                cornerRadius = radius * context.resources.displayMetrics.density
            })
        }
        if (dimAmount >= 0) window.setDimAmount(dimAmount)
        return dialog
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
