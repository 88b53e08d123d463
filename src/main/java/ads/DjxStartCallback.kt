/*
 * Adapts the short-drama SDK's start listener to a plain callback, logging the result and message
 * before passing the flag on.
 */
package ads

import app.task.Logger
import com.bytedance.sdk.djx.DJXSdk

/**
 * Passes the short-drama SDK's start result on as its success flag, like app.ads2.StartListenerWrapper.
 */
class DjxStartCallback(private val callback: (Boolean) -> Unit) : DJXSdk.StartListener {

    override fun onStartComplete(success: Boolean, msg: String?) {
        Logger.i("穿山甲_短剧 start result=${success}, msg=${msg}")
        callback(success)
    }
}
