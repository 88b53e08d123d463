/*
 * Writes its key into the shared LiveData, which updates every observer of it, then dismisses the
 * popup when a config was given; a null config leaves any popup open.
 */
package com.welsalia.common.module.mine.vip.service.complaint

import android.view.View
import androidx.lifecycle.MutableLiveData
import popup.DownloadConfig

/** A tap on the row of complaint type [key]: chooses it and closes the popup. */
class ComplaintTypeClickListener(
    private val data: MutableLiveData<Int>,
    private val key: Int,
    private val config: DownloadConfig?
) : View.OnClickListener {
    override fun onClick(v: View) {
        data.value = key
        config?.dismiss()
    }
}
