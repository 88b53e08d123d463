/*
 * Holds the home tab's inner page and the first page of the catalogue, loaded from the short-drama
 * SDK.
 */
package com.rallevik.playsbyfancheng.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.model.DJXDrama
import com.welsalia.base.arch.BaseViewModel

class MainViewModel : BaseViewModel() {
    /** The page shown inside the home tab: 0 the drama feed, 1 the follows. */
    var currentTab = 0
    val dramaList = MutableLiveData<List<DJXDrama?>>()

    /** Loads the hot dramas, the first page of the short-drama catalogue. */
    fun loadDramaList() {
        // Asks for page 1 with 20 entries and replaces the list.
        DJXSdk.service().requestAllDrama(1, 20) { dramaList.value = it }
    }
}
