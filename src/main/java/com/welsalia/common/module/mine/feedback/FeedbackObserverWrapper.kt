/*
 * Adapts a Boolean callback to a LiveData Observer and drops null emissions; kind is stored for
 * callers and is not read here.
 */
package com.welsalia.common.module.mine.feedback

import androidx.lifecycle.Observer

/** Passes each non-null value on to [callback]; [kind] tells the observers apart. */
class FeedbackObserverWrapper(val kind: Int, private val callback: (Boolean) -> Unit) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        t?.let(callback)
    }
}
