// Stand-in for the short-drama SDK's episode-unlock listener
// (com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener), which no registry here serves.
// Flow: a locked episode starts unlockFlowStart; the app answers onConfirm; unless it cancels, the
// SDK asks showCustomAd and the app answers onRewardVerify; unlockFlowEnd closes the flow with a
// null status on success.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;

import java.util.Map;

public interface IDJXDramaUnlockListener {

    /**
     * map holds the episode's drama_id, title, index (from 1) and total, and is_continuity_unlock:
     * true when the last unlock of this widget was continuous.
     */
    void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, Object> map);

    default void showCustomAd(DJXDrama drama, CustomAdCallback callback) {
    }

    void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus status, Map<String, Object> map);

    interface UnlockCallback {
        void onConfirm(DJXDramaUnlockInfo info);
    }

    interface CustomAdCallback {
        void onRewardVerify(DJXRewardAdResult result);
    }

    enum UnlockErrorStatus {
        USER_CANCEL,
        REWARD_NOT_VERIFIED
    }
}
