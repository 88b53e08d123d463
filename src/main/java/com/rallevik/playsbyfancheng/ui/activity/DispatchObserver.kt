/*
 * LiveData observer that passes each emitted value to its handler; every value of kind takes the
 * same path.
 */
package com.rallevik.playsbyfancheng.ui.activity

import androidx.lifecycle.Observer

class DispatchObserver(
    private val kind: Int,
    private val handler: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                handler(value)
            }
            else -> {
                handler(value)
            }
        }
    }
}
