// Stand-in for the short-drama SDK's unlock mode type (com.bytedance.sdk.djx.model.DJXUnlockModeType),
// which no registry here serves. After a continuous unlock the next locked episode's unlock flow
// starts with is_continuity_unlock = true.
package com.bytedance.sdk.djx.model;

public enum DJXUnlockModeType {
    UNLOCKTYPE_DEFAULT,
    UNLOCKTYPE_CONTINUES
}
