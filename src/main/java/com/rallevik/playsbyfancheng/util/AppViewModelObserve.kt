package com.rallevik.playsbyfancheng.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.rallevik.playsbyfancheng.app.MyApplication
import com.rallevik.playsbyfancheng.viewmodel.AppViewModel

/**
 * 观察 AppViewModel 里的 LiveData
 * @param liveData 从 AppViewModel 获取对应的 LiveData
 * @param observer 观察者
 */
fun <T> LifecycleOwner.observeAppLiveData(
    liveData: AppViewModel.() -> LiveData<T>,
    observer: Observer<in T>
) {
    // The selector runs against the application-wide AppViewModel, so every owner observes the
    // same LiveData. Observation ends when this owner is destroyed.
    MyApplication.instance.appViewModel.liveData().observe(this, observer)
}
