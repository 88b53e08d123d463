// Stand-in for the Pangle ad SDK's dislike (com.bytedance.sdk.openadsdk.TTAdDislike), which no
// registry here serves: only its callback.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
