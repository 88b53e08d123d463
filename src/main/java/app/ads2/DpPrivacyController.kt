/*
 * Tells the dp SDK that teenager mode is never on.
 */
package app.ads2

import com.bytedance.sdk.dp.IDPPrivacyController

class DpPrivacyController : IDPPrivacyController() {


    override fun isTeenagerMode(): Boolean {
        //是否为青少年模式
        return false
    }
}
