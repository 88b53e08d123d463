/*
 * Feeds the follow list and its edit mode; refresh loads the short-drama SDK favourites into
 * followList as wrapped items.
 */
package com.rallevik.playsbyfancheng.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.djx.DJXSdk
import com.rallevik.playsbyfancheng.data.entity.FollowDrama
import com.welsalia.base.arch.BaseViewModel

class CollectViewModel : BaseViewModel() {
    /** Edit mode of the follow list, shared with its adapter. */
    val isEdting = MutableLiveData(false)
    val followList = MutableLiveData<List<FollowDrama>>()

    /** Reloads the favourites of the short-drama service, each unselected. */
    fun refresh() {
        // Page 1 with at most 100 entries; each call replaces the whole list.
        DJXSdk.service().getFavorList(1, 100) { dramas ->
            followList.value = dramas.map { FollowDrama(it) }
        }
    }
}
