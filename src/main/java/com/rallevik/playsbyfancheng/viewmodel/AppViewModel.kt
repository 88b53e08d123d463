/*
 * Process-wide LiveData flags that screens observe for start-up and user events. Every flag starts
 * with a null value, not false, until other code sets it, so observers must treat null as not yet
 * known.
 */
package com.rallevik.playsbyfancheng.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * Application-wide state, held by MyApplication for the life of the process.
 */
class AppViewModel(application: Application) : AndroidViewModel(application) {
    /** The short-drama SDK has started. */
    val shortDramaReady = MutableLiveData<Boolean>()
    /** The mini-video SDK has started. */
    val miniVideoReady = MutableLiveData<Boolean>()
    /** The ad options have been loaded after the privacy agreement. */
    val adOptionsReady = MutableLiveData<Boolean>()
    /** The privacy agreement has been accepted. */
    val agreementAccepted = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    /** Turns true when the user deleted records; MainActivity then shows the leave interstitial. */
    val deleteFlag = MutableLiveData<Boolean>()
}
