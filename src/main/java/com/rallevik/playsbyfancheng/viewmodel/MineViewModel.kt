/*
 * Extends the mine-screen ViewModel with a short watch history and a refresh flag for that screen.
 */
package com.rallevik.playsbyfancheng.viewmodel

import androidx.lifecycle.MutableLiveData
import callback.DramaHistoryCallback
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.model.DJXDrama
import com.welsalia.common.module.mine.AhzyMineViewModel

class MineViewModel : AhzyMineViewModel() {
    val historyDramas = MutableLiveData<List<DJXDrama?>>()
    val mineIsRefresh = MutableLiveData<Boolean?>()

    /** The last three watched dramas. */
    fun loadHistoryDramas() {
        // DramaHistoryCallback receives this ViewModel; the request is page 1 with at most three
        // entries.
        DJXSdk.service().getDramaHistory(1, 3, DramaHistoryCallback(this))
    }
}
