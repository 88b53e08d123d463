package com.welsalia.teenager

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** Teenager mode: on or off, set by the teenager plugin. */
object Teenager {

    val teenagerMode = MutableLiveData<Boolean>()

    fun observeTeenagerMode(owner: LifecycleOwner, observer: Observer<in Boolean>) {
        teenagerMode.observe(owner, observer)
    }
}
