/*
 * LiveData observer whose kind decides how payload is used. For kinds 0, 1 and 2, the payload is a
 * callback that receives the value. For any other kind, the payload is the mine fragment, and a
 * true value requests drama history with arguments 1 and 3 for that fragment's view model.
 */
package com.rallevik.playsbyfancheng.ui.activity

import androidx.lifecycle.Observer
import callback.DramaHistoryCallback
import com.bytedance.sdk.djx.DJXSdk
import com.rallevik.playsbyfancheng.ui.fragment.MineFragment

class PayloadObserver(
    private val payload: Any,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val callback = payload as (Any?) -> Unit
                callback(value)
            }
            1 -> {
                val callback = payload as (Any?) -> Unit
                callback(value)
            }
            2 -> {
                val callback = payload as (Any?) -> Unit
                callback(value)
            }

            else -> {
                val host = payload as MineFragment
                // The value must be a non-null Boolean here, or the cast throws.
                val loggedIn = value as Boolean
                if (loggedIn) {
                    DJXSdk.service().getDramaHistory(1, 3, DramaHistoryCallback(host.mineViewModel))
                }
            }
        }
    }
}
