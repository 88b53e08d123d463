// Stand-in for the short-drama SDK's reward-ad result (com.bytedance.sdk.djx.DJXRewardAdResult),
// which no registry here serves: whether the app's reward ad earned the unlock.
package com.bytedance.sdk.djx;

public class DJXRewardAdResult {
    public final boolean verify;

    public DJXRewardAdResult(boolean verify) {
        this.verify = verify;
    }
}
