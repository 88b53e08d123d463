/*
 * Empties the ad's host layout when the user picks a dislike option; showing or cancelling the
 * dislike dialog does nothing.
 */
package app.ads.feed

import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTAdDislike

class NativeDislikeCallback(
    val layout: FrameLayout,
) : TTAdDislike.DislikeInteractionCallback {
    override fun onShow() {
    }

    override fun onSelected(
        p0: Int,
        p1: String?,
        p2: Boolean,
    ) {
        layout.removeAllViews()
    }

    override fun onCancel() {
    }
}
