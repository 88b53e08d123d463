// Stand-in for the short-drama SDK's unlock ad mode (com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode),
// which no registry here serves. In the common mode the app shows the unlock ad itself (showCustomAd).
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    MODE_COMMON
}
