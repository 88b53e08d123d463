/*
 * Listens to the drama SDK's draw feed for DramaFragment. For each custom view request it logs the
 * data map and still returns the SDK's default view. On each page change it asks the fragment to
 * show an interstitial at a configured page interval.
 */
package com.rallevik.playsbyfancheng.ui.fragment

import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
import com.rallevik.playsbyfancheng.data.constant.AdConstants
import app.util.UiHelper.logMap

class DramaDrawListener(private val fragment: DramaFragment) : IDJXDrawListener() {

    override fun createCustomView(group: ViewGroup?, map: Map<String?, Any?>?): View? {
        logMap("剧集信息  = ", map)
        return super.createCustomView(group, map)
    }

    override fun onDJXPageChange(position: Int, map: Map<String?, Any?>?) {
        super.onDJXPageChange(position, map)
        val option = AdConstants.AdOption
        // Zero switches the ad off and also avoids a modulo by zero. With an interval of 3,
        // positions 3, 6 and 9 trigger it. Position 0 never does.
        val homeDrawInterNumber = option.homeDrawInterNumber
        // Show an interstitial every homeDrawInterNumber pages
        if (homeDrawInterNumber != 0 && position != 0 && position % homeDrawInterNumber == 0) {
            fragment.showInterstitial(option.homeDrawInter)
        }
    }

    override fun onDJXVideoPlay(map: Map<String?, Any?>?) {
        super.onDJXVideoPlay(map)
    }
}
