/*
 * Exposes teenager-mode setup through an interface with one lazily created implementation, which
 * copies the stored flag into Teenager's LiveData.
 */
package com.welsalia.teenager

import android.content.Context
import com.welsalia.common.AhzyApplication

interface ITeenagerPlugin {

    fun init(application: AhzyApplication)

    companion object {
        // Created on first access and shared afterwards; lazy's default synchronized mode yields
        // one instance across threads.
        val instance: ITeenagerPlugin by lazy { TeenagerPlugin() }
    }
}

/** Restores the stored teenager-mode switch into [Teenager]. */
internal class TeenagerPlugin : ITeenagerPlugin {
    override fun init(application: AhzyApplication) {
        val sp = application.getSharedPreferences(application.packageName, Context.MODE_PRIVATE)
        // A flag never stored reads as false. Setting value this way must happen on the main
        // thread.
        Teenager.teenagerMode.value = sp.getBoolean(SP_TEENAGER_MODE, false)
    }

    companion object {
        const val SP_TEENAGER_MODE = "sp_teenager_mode"
    }
}
