// Stand-in for the short-drama SDK's privacy controller (com.bytedance.sdk.djx.IDJXPrivacyController),
// which no registry here serves: in teenager mode the widgets show no dramas.
package com.bytedance.sdk.djx;

public abstract class IDJXPrivacyController {
    public boolean isTeenagerMode() {
        return false;
    }
}
