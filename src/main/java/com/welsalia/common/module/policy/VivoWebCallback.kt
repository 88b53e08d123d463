/*
 * An audit callback that only logs the URL it is given. WebPageFragment calls it once, for the
 * next page view it builds after registration.
 */
package com.welsalia.common.module.policy

import android.util.Log
import com.welsalia.common.module.web.WebPageFragment

/** vivo's audit mechanism: records that the privacy policy page was opened. */
class VivoWebCallback : WebPageFragment.AuditMechanismWebCallBack {
    override fun onPageOpened(url: String) {
        Log.i("VivoWebCallback", "privacy policy opened: $url")
    }
}
