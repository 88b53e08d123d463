/*
 * Writes a fixed prompt asking to confirm deletion of the selected favourites.
 */
package com.rallevik.playsbyfancheng.ui.fragment

import android.widget.TextView

val DELETE_HINT_SETTER: (TextView) -> Unit = {
    it.text = "是否删除选中收藏"
}
