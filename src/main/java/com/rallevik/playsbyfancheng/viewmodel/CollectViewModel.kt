package com.rallevik.playsbyfancheng.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rallevik.playsbyfancheng.data.entity.FollowDrama
import com.welsalia.base.arch.BaseViewModel

class CollectViewModel : BaseViewModel() {
    /** Edit mode of the follow list, shared with its adapter. */
    val isEdting = MutableLiveData(false)
    val followList = MutableLiveData<List<FollowDrama>>()

    fun refresh() {
    }
}
