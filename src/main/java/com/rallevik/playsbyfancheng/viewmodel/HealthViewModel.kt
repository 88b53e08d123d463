/*
 * Loads the bundled health tips once, while the ViewModel is built, reading the asset as text and
 * parsing it with Gson.
 */
package com.rallevik.playsbyfancheng.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rallevik.playsbyfancheng.data.entity.HealthTip
import com.welsalia.base.arch.BaseViewModel

/**
 * The read happens on the constructing thread; a missing asset or malformed JSON throws from the
 * constructor.
 */
class HealthViewModel : BaseViewModel() {
    /** The tips shipped with the app (assets/health_tips.json). */
    val healthTips = MutableLiveData<List<HealthTip>>(
        Gson().fromJson<List<HealthTip>>(
            context.assets.open("health_tips.json").reader().use { it.readText() },
            object : TypeToken<List<HealthTip>>() {}.type
        )
    )
}
