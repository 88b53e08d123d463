package com.rallevik.playsbyfancheng.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.djx.model.DJXDrama
import com.welsalia.common.module.mine.AhzyMineViewModel

class MineViewModel : AhzyMineViewModel() {
    val historyDramas = MutableLiveData<List<DJXDrama?>>()
    val mineIsRefresh = MutableLiveData<Boolean?>()

    fun loadHistoryDramas() {
    }
}
