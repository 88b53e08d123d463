// Stand-in for the Pangle ad SDK's load type (com.bytedance.sdk.openadsdk.TTAdLoadType), which no
// registry here serves.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD,
    PRELOAD,
    UNKNOWN
}
