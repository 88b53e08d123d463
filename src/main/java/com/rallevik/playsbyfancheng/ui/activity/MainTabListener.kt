/*
 * Switches the main ViewPager to the chosen tab without animation, may show a home-tab
 * interstitial, then restyles the tab bar.
 */
package com.rallevik.playsbyfancheng.ui.activity

import app.ads.DownloadHelper
import tabbar.TabSelectListener

class MainTabListener(val activity: MainActivity) : TabSelectListener {
    override fun onTabSelected(index: Int) {
        activity.binding.vpMain.setCurrentItem(index, false)
        if (!activity.selectedFlags[index]) {
            DownloadHelper.showInterstitialAd(activity, activity.interAdHomeTab) {
                // The flag is set only after the ad callback and only when initialTab is 0, so
                // otherwise the ad can show on every selection.
                if (activity.initialTab == 0) activity.selectedFlags[index] = true
            }
        }
        activity.updateTabBarStyle()
    }

    override fun onTabReselected() {
        // 不做任何处理
    }
}
