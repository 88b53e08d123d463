/*
 * Wraps a confirmation in an AlertDialog: the caller fills a padded TextView, and only the
 * positive button runs the action.
 */
package com.rallevik.playsbyfancheng.util

import android.app.Activity
import android.app.AlertDialog
import android.widget.TextView

/** Asks before [onConfirm] runs: [hintSetter] fills the question; 取消 only closes the dialog. */
fun Activity.showConfirmDialog(hintSetter: (TextView) -> Unit, onConfirm: () -> Unit) {
    // setPadding takes raw pixels, so the inset does not scale with screen density.
    val hint = TextView(this).apply { setPadding(64, 48, 64, 16) }
    hintSetter(hint)
    AlertDialog.Builder(this)
        .setView(hint)
        .setNegativeButton("取消", null)
        .setPositiveButton("确定") { _, _ -> onConfirm() }
        .show()
}
