/*
 * Bridges the ad SDK's init callback to a coroutine: success and failure both resume the
 * continuation with Unit, so the suspended caller continues either way.
 */
package app.ads.callback

import com.bytedance.sdk.openadsdk.TTAdSdk
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import logging.AdLog

class SdkInitCallback(
    val continuation: Continuation<Unit>,
) : TTAdSdk.Callback {
    override fun success() {
        AdLog.logger.info("success")
        continuation.resume(Unit)
    }

    override fun fail(p0: Int, p1: String?) {
        AdLog.logger.error("fail, p0: $p0, p1: $p1")
        continuation.resume(Unit)
    }
}
