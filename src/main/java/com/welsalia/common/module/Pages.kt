/*
 * Shared builders for the pages that are built in code. pageColumn returns the whole page, to
 * install as a fragment's view, together with the inner column to fill. addRow appends styled rows
 * to that column. Callers add their rows to the column, never to the page.
 */
package com.welsalia.common.module

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import screen.DpConverter

/** The framework's pages are built in code: a title bar over a scrolling column. */
internal fun pageColumn(context: Context, title: String): Pair<View, LinearLayout> {
    val page = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.rgb(0xF5, 0xF5, 0xF5))
    }
    page.addView(TextView(context).apply {
        text = title
        textSize = 17f
        setTextColor(Color.BLACK)
        gravity = Gravity.CENTER
        setBackgroundColor(Color.WHITE)
    }, ViewGroup.LayoutParams.MATCH_PARENT, DpConverter.dp2px(context, 48))
    val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    // A height of 0 with weight 1 lets the scroll view take all the height left under the 48dp
    // title bar, so a long column scrolls instead of running off screen.
    page.addView(ScrollView(context).apply { addView(column) }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
    return page to column
}

/** A full-width row of text; [onClick] makes it tappable. */
internal fun LinearLayout.addRow(text: CharSequence, onClick: View.OnClickListener? = null): TextView =
    TextView(context).apply {
        // The row is returned so callers can adjust it further, for example by setting gravity.
        this.text = text
        textSize = 15f
        setTextColor(Color.rgb(0x22, 0x22, 0x22))
        setBackgroundColor(Color.WHITE)
        val pad = DpConverter.dp2px(context, 16)
        setPadding(pad, pad, pad, pad)
        onClick?.let { setOnClickListener(it) }
        addView(this, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // This is a 1px margin; the page's grey background shows through it between the white
            // rows as a divider.
            bottomMargin = 1
        })
    }
