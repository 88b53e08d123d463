// Stand-in for the Pangle ad SDK's ad event listener (com.bytedance.sdk.openadsdk.TTAdInteractionListener),
// which no registry here serves.
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public interface TTAdInteractionListener {
    void onAdEvent(int type, Map map);
}
