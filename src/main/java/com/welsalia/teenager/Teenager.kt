/*
 * Keeps teenager mode in one process-wide LiveData that observers watch through their lifecycle.
 * setTeenagerMode persists under the same key that TeenagerPlugin restores from.
 */
package com.welsalia.teenager

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** Teenager mode: on or off, restored by the teenager plugin and switched from the Mine page. */
object Teenager {

    /**
     * Holds no value until TeenagerPlugin.init or setTeenagerMode sets one, so earlier observers
     * receive nothing until then.
     */
    val teenagerMode = MutableLiveData<Boolean>()

    fun observeTeenagerMode(owner: LifecycleOwner, observer: Observer<in Boolean>) {
        teenagerMode.observe(owner, observer)
    }

    /** Turns teenager mode on or off, and stores it for the next start. */
    fun setTeenagerMode(context: Context, on: Boolean) {
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
            .putBoolean(TeenagerPlugin.SP_TEENAGER_MODE, on).apply()
        // setValue requires the main thread; active observers are notified now, inactive ones when
        // they become active.
        teenagerMode.value = on
    }
}
