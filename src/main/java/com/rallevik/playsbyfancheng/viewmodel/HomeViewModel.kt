/*
 * Holds the selected tab index; it stays null until a tab is set.
 */
package com.rallevik.playsbyfancheng.viewmodel

import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch.BaseViewModel

class HomeViewModel : BaseViewModel() {
    val selectedTab = MutableLiveData<Int>()
}
