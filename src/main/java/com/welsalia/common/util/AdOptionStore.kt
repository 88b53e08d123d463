/*
 * Holds the ad options in one nullable field that every check reads at call time, so assigning
 * adOptionInfo changes all later decisions at once.
 */
package com.welsalia.common.util

import com.welsalia.common.data.bean.AdOptionInfo

/**
 * The ad options loaded at start. Until they load, or when loading fails, there are none: the app
 * is in the review (not passed) state with ads off.
 */
object AdOptionStore {

    /**
     * While null, every check below returns false.
     */
    var adOptionInfo: AdOptionInfo? = null

    const val STATUS_PASSED = "PASSED"

    fun isReviewPassed(): Boolean = adOptionInfo?.appStatus == STATUS_PASSED

    /** The backend's master ad switch. */
    fun isAdOpen(): Boolean = adOptionInfo?.adOpen == true

    /** Ads are shown only once the review has passed and the master switch is on. */
    fun isAdEnabled(): Boolean = isReviewPassed() && isAdOpen()

    /**
     * A key missing from the switches map, or a null map, counts as off.
     */
    fun isSwitchOn(key: String): Boolean = adOptionInfo?.switches?.get(key) == true

    fun isLastEpisode(): Boolean = adOptionInfo?.lastEpisode == true
}
