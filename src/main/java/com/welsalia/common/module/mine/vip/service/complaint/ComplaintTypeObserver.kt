/*
 * Highlights one complaint-type row, changing its selected state and text color, while the
 * LiveData holds that row's key.
 */
package com.welsalia.common.module.mine.vip.service.complaint

import android.graphics.Color
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Marks [textView], the row of complaint type [key], as chosen while [data] holds that key. */
class ComplaintTypeObserver(
    private val textView: TextView,
    private val data: LiveData<Int>,
    private val key: Int
) : Observer<Int> {
    override fun onChanged(t: Int?) {
        // Compares data.value instead of t, so the result does not depend on which emission
        // triggered the call; a null value marks no row.
        val chosen = data.value == key
        textView.isSelected = chosen
        textView.setTextColor(if (chosen) Color.rgb(0xFF, 0x4D, 0x4F) else Color.rgb(0x22, 0x22, 0x22))
    }
}
