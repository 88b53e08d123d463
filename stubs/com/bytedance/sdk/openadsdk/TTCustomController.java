// Stand-in for the Pangle ad SDK's privacy switches (com.bytedance.sdk.openadsdk.TTCustomController),
// which no registry here serves: the app overrides what the SDK may read.
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public abstract class TTCustomController {

    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public Map<String, Object> userPrivacyConfig() {
        return null;
    }
}
