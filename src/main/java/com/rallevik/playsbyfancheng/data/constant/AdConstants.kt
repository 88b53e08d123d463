/*
 * Groups compile-time constants: twelve string switch keys and three Int counts, all reached as
 * AdConstants.AdOption members.
 */
package com.rallevik.playsbyfancheng.data.constant

object AdConstants {
    /** Ad switch keys of the ad-option service, and the page intervals of the feed interstitials (0 is off). */
    object AdOption {
        /**
         * Each key's text equals its property name; renaming the property alone leaves the
         * looked-up text unchanged.
         */
        const val interAdLeave = "interAdLeave"
        const val interAdSearch = "interAdSearch"
        const val interAdHealth = "interAdHealth"
        const val interAdHomeTab = "interAdHomeTab"
        const val interAdHome = "interAdHome"
        const val rewardAdHome = "rewardAdHome"
        const val interAdMyFollow = "interAdMyFollow"
        const val interAdHomeTopTab = "interAdHomeTopTab"
        const val nativeAdMine = "nativeAdMine"
        const val dramaDrawInter = "dramaDrawInter"
        const val homeDrawInter = "homeDrawInter"
        const val videoDrawInter = "videoDrawInter"
        /**
         * All three counts are 5; as const vals they are inlined wherever they are used.
         */
        const val dramaDrawInterNumber = 5
        const val homeDrawInterNumber = 5
        const val videoDrawInterNumber = 5
    }
}
