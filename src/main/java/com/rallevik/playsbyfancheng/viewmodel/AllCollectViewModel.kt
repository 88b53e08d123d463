/*
 * Keeps the full favourites list for a screen with an edit mode; loadFollowDramas fetches it from
 * the short-drama SDK and publishes the wrapped items through LiveData.
 */
package com.rallevik.playsbyfancheng.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.djx.DJXSdk
import com.rallevik.playsbyfancheng.data.entity.FollowDrama
import com.welsalia.base.arch.BaseViewModel

class AllCollectViewModel : BaseViewModel() {
    /** Edit mode: a tap selects a drama instead of opening it. */
    val isEdting = MutableLiveData(false)
    val followDramaList = MutableLiveData<List<FollowDrama>>()

    /** Reloads the favourites of the short-drama service, each unselected. */
    fun loadFollowDramas() {
        // Only page 1 with up to 100 entries is requested, so later favourites are not listed.
        DJXSdk.service().getFavorList(1, 100) { dramas ->
            followDramaList.value = dramas.map { FollowDrama(it) }
        }
    }
}
