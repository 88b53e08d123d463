/*
 * Wraps a required draw-feed listener and passes its custom-view, page-change and play events
 * straight through.
 */
package app.ads2

import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener

/**
 * Forwards the draw feed's events unchanged.
 */
class DramaDrawEventListener(private val listener: IDJXDrawListener) : IDJXDrawListener() {

    override fun createCustomView(group: ViewGroup?, map: Map<String, Any>?): View? {
        return listener.createCustomView(group, map)
    }

    override fun onDJXPageChange(position: Int, map: Map<String, Any>?) {
        listener.onDJXPageChange(position, map)
    }

    /**
     * Only these three events are forwarded; any other callback keeps IDJXDrawListener's own
     * behaviour.
     */
    override fun onDJXVideoPlay(map: Map<String, Any>?) {
        listener.onDJXVideoPlay(map)
    }
}
