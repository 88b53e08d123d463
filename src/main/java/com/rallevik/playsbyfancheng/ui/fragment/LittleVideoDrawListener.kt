/*
 * Listens to the short-video draw feed for LittleVideoFragment. On each page change it shows an
 * interstitial at a configured page interval, and it logs continue and pause events. On play it
 * sets the embedded draw fragment's user-visible hint. The fragment's autoPlay flag is shared
 * state: the first play after it is set turns the hint off and then on, and clears the flag.
 */
package com.rallevik.playsbyfancheng.ui.fragment

import com.bytedance.sdk.dp.IDPDrawListener
import com.rallevik.playsbyfancheng.data.constant.AdConstants
import app.task.Logger

class LittleVideoDrawListener(private val fragment: LittleVideoFragment) : IDPDrawListener() {

    override fun onDPPageChange(position: Int, map: Map<String?, Any?>?) {
        super.onDPPageChange(position, map)
        val option = AdConstants.AdOption
        // Zero switches the ad off. With 5, positions 5 and 10 show it, and position 0 never does.
        val videoDrawInterNumber = option.videoDrawInterNumber
        // Show an interstitial every videoDrawInterNumber pages
        if (videoDrawInterNumber != 0 && position != 0 && position % videoDrawInterNumber == 0) {
            fragment.showInterstitial(option.videoDrawInter)
        }
    }

    override fun onDPVideoContinue(map: Map<String?, Any?>?) {
        super.onDPVideoContinue(map)
        Logger.log("IDPDrawListener onDPVideoContinue")
    }

    override fun onDPVideoPause(map: Map<String?, Any?>?) {
        super.onDPVideoPause(map)
        Logger.log("IDPDrawListener onDPVideoPause")
    }

    override fun onDPVideoPlay(map: Map<String?, Any?>?) {
        super.onDPVideoPlay(map)
        Logger.log("IDPDrawListener onDPVideoPlay")
        // On the first play with autoPlay set, the hint goes false and then true. Later plays only
        // set it true.
        if (fragment.autoPlay) {
            fragment.drawWidget?.fragment?.userVisibleHint = false
            fragment.autoPlay = false
        }
        fragment.drawWidget?.fragment?.userVisibleHint = true
    }
}
