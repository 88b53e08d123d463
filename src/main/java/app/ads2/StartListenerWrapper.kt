/*
 * Adapts the SDK start listener to a Boolean function: logs result and message, then forwards
 * success.
 */
package app.ads2

import app.task.Logger
import com.bytedance.sdk.dp.DPSdk

class StartListenerWrapper(private val callback: (Boolean) -> Unit) : DPSdk.StartListener {


    override fun onStartComplete(success: Boolean, msg: String?) {
        Logger.i("穿山甲_小视频 start result=${success}, msg=${msg}")
        callback(success)
    }
}
