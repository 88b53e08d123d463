/*
 * Drama player listener for the detail screen. When the SDK asks for a custom view, it logs the
 * extra map and returns the default view. On each page change, it shows an interstitial ad at a
 * configured interval.
 */
package com.rallevik.playsbyfancheng.ui.activity

import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.rallevik.playsbyfancheng.data.constant.AdConstants
import com.rallevik.playsbyfancheng.ui.base.BaseActivity
import app.util.UiHelper

class DramaPageListener(
    private val activity: DramaDetailActivity
) : IDJXDramaListener() {
    override fun createCustomView(drama: ViewGroup?, extra: Map<String, Any?>?): View? {
        UiHelper.logMap("短剧信息 = ", extra)
        return super.createCustomView(drama, extra)
    }

    override fun onDJXPageChange(position: Int, extra: Map<String, Any?>?) {
        super.onDJXPageChange(position, extra)
        val adOption = AdConstants.AdOption
        val interval = adOption.dramaDrawInterNumber
        // A zero interval turns the ad off and also avoids a modulo by zero. With an interval of
        // 3, positions 3, 6 and 9 trigger the ad, and position 0 never does.
        if (interval != 0 && position != 0 && position % interval == 0) {
            BaseActivity.showInterstitial(activity, adOption.dramaDrawInter)
        }
    }
}
