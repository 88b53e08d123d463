/*
 * Counts reward-ad unlocks made on one detail page so the view can observe the total.
 */
package com.rallevik.playsbyfancheng.viewmodel

import androidx.lifecycle.MutableLiveData
import app.service.TestService
import com.welsalia.base.arch.BaseViewModel

class DramaDetailViewModel(private val service: TestService) : BaseViewModel() {
    /** Episodes unlocked by reward ad on this page. */
    val unlockedCount = MutableLiveData(0)

    fun onUnlockSuccess() {
        // A null value counts as zero, so the result is always at least 1.
        unlockedCount.value = (unlockedCount.value ?: 0) + 1
    }
}
