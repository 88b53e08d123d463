/*
 * Wraps an optional detail-page listener, passing the custom-view request and page changes to it.
 */
package app.ads2

import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener

/**
 * Forwards the detail page's events unchanged; with a null listener they are dropped.
 */
open class DramaDetailListener(private val listener: IDJXDramaListener?) : IDJXDramaListener() {

    override fun createCustomView(group: ViewGroup?, map: Map<String, Any>?): View? {
        // With no listener this returns null instead of a view.
        return listener?.createCustomView(group, map)
    }

    override fun onDJXPageChange(position: Int, map: Map<String, Any>?) {
        listener?.onDJXPageChange(position, map)
    }
}
