/*
 * Answers the ad SDK's privacy questions with fixed values: Android ID and location use are
 * refused, and a one-entry map supplies extra privacy data.
 */
package app.ads2

import com.bytedance.sdk.openadsdk.TTCustomController
import java.util.LinkedHashMap

class CrashCallback : TTCustomController() {

    override fun isCanUseAndroidId(): Boolean {
        return false
    }

    override fun isCanUseLocation(): Boolean {
        return false//是否可以使用位置
    }

    override fun userPrivacyConfig(): MutableMap<String, Any> {
        //设置额外的隐私数据
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["mcod"] = "0"
        return map
    }

}
