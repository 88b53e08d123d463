// Stand-in for the mini-video SDK's privacy controller (com.bytedance.sdk.dp.IDPPrivacyController),
// which no registry here serves: in teenager mode the draw widget shows no videos.
package com.bytedance.sdk.dp;

public abstract class IDPPrivacyController {
    public boolean isTeenagerMode() {
        return false;
    }
}
