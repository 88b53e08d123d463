/*
 * Logs the click under the ClickTrack tag and records nothing else.
 */
package com.welsalia.common.common

import android.util.Log
import android.view.View

/** Click tracking: records that the view named [name] was clicked. */
fun View.onClick(name: String) {
    Log.i("ClickTrack", "click: $name")
}
