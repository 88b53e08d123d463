/*
 * Function object that writes a fixed delete-selected-favorites prompt into the given TextView.
 */
package com.rallevik.playsbyfancheng.ui.activity

import android.widget.TextView

object DeleteHintTextSetter : (TextView) -> Unit {
    override fun invoke(hintText: TextView) {
        hintText.text = "是否删除选中收藏"
    }
}
