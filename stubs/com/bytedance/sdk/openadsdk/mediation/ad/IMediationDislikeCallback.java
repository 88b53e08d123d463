// Stand-in for the Pangle mediation dislike callback
// (com.bytedance.sdk.openadsdk.mediation.ad.IMediationDislikeCallback), which no registry here serves.
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface IMediationDislikeCallback {
    void onSelected(int position, String value);

    void onCancel();

    void onShow();
}
