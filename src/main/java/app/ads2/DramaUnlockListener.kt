/*
 * Implements both hooks of the drama unlock listener, flow start and flow end, with empty bodies,
 * so neither event has any effect here.
 */
package app.ads2

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama

class DramaUnlockListener : IDJXDramaUnlockListener {


    //'解锁流程开始';
    override fun unlockFlowStart(
        drama: DJXDrama,
        callback: IDJXDramaUnlockListener.UnlockCallback,
        map: Map<String, Any>?
    ) {


    }

    //'解锁流程结束';
    override fun unlockFlowEnd(
        drama: DJXDrama,
        status: IDJXDramaUnlockListener.UnlockErrorStatus?,
        map: Map<String, Any>?
    ) {
    }
}
