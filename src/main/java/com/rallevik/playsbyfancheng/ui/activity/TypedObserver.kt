/*
 * LiveData observer that hands each value to its handler; kind 0, kind 1 and every other kind make
 * the same call.
 */
package com.rallevik.playsbyfancheng.ui.activity

import androidx.lifecycle.Observer

class TypedObserver(
    private val kind: Int,
    private val handler: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                handler(value)
            }
            1 -> {
                handler(value)
            }

            else -> {
                handler(value)
            }
        }
    }
}
