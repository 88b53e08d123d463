package com.rallevik.playsbyfancheng.data.entity

import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.djx.model.DJXDrama

/** A followed drama in the follow list, with its selection in edit mode. */
class FollowDrama(val data: DJXDrama, val isSelect: MutableLiveData<Boolean> = MutableLiveData(false))
