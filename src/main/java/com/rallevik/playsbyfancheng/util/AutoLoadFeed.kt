/*
 * Builds a native ad helper for the fragment's activity, points it at the given container and
 * shows the ad at once, returning the helper to the caller.
 */
package com.rallevik.playsbyfancheng.util

import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * Shows the native ad of the switch [adOption] in [container], following the activity's
 * lifecycle through AutoNativeAdHelper.
 */
fun Fragment.autoLoadFeed(adOption: String, container: FrameLayout): AutoNativeAdHelper =
    AutoNativeAdHelper(requireActivity(), "NATIVE_AD_ID", adOption).apply {
        atNativeAdView = container
        showAd()
    }
