/*
 * Holds the single health tip that the detail screen observes; it starts empty.
 */
package com.rallevik.playsbyfancheng.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rallevik.playsbyfancheng.data.entity.HealthTip
import com.welsalia.base.arch.BaseViewModel

class HealthDetailViewModel : BaseViewModel() {
    val healthTipsData = MutableLiveData<HealthTip>()
}
