/*
 * Passes SDK success and failure on to the wrapped callback; a null callback ignores both.
 */
package app.ads2

import com.bytedance.sdk.openadsdk.TTAdSdk

class AdSdkCallback(private val callback: TTAdSdk.Callback?) : TTAdSdk.Callback {

    override fun fail(code: Int, msg: String?) {
        callback?.fail(code, msg)
    }

    override fun success() {
        callback?.success()
    }
}
