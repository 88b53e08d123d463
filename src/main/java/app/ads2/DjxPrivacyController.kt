/*
 * Tells the djx SDK that teenager mode is never on.
 */
package app.ads2

import com.bytedance.sdk.djx.IDJXPrivacyController

class DjxPrivacyController : IDJXPrivacyController() {

    override fun isTeenagerMode(): Boolean {
        //是否为青少年模式
        return false
    }
}
