/*
 * ViewModel base that reaches the Application without taking a constructor argument.
 */
package com.welsalia.base.arch

import android.app.Application
import androidx.lifecycle.ViewModel
import org.koin.java.KoinJavaComponent

/**
 * Base of the app's ViewModels; they are built with no arguments (by Koin or a factory) and reach
 * the application through Koin.
 */
open class BaseViewModel : ViewModel() {
    /**
     * Looked up in Koin on every read, so Koin must be started first; AhzyApplication.onAppCreate
     * does that.
     */
    val context: Application
        get() = KoinJavaComponent.get(Application::class.java)
}
