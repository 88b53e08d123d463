/*
 * Loads the watch history from the short-drama SDK into LiveData for the history screen.
 */
package com.rallevik.playsbyfancheng.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.model.DJXDrama
import com.welsalia.base.arch.BaseViewModel

class HistoryViewModel : BaseViewModel() {
    /** Watched dramas, last watched first. */
    val historyDramas = MutableLiveData<List<DJXDrama>>()

    fun loadHistoryDramas() {
        // Page 1 with up to 100 entries; the list is replaced on each call.
        DJXSdk.service().getDramaHistory(1, 100) { historyDramas.value = it }
    }
}
