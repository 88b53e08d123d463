/*
 * Holds one process-wide TopOnGlobalCallBack that the ad listeners notify whenever it is set.
 */
package app.ads.callback

import com.welsalia.topon.TopOnGlobalCallBack

object GlobalCallbackHolder {

    var callback: TopOnGlobalCallBack? = null

}
