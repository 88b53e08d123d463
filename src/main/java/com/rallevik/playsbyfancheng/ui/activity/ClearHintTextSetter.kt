/*
 * Function object that sets a fixed clear-records confirmation prompt on a TextView.
 */
package com.rallevik.playsbyfancheng.ui.activity

import android.widget.TextView

object ClearHintTextSetter : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        view.text = "是否确认清空记录"
    }
}
