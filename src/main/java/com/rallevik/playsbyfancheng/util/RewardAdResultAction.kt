/*
 * Reward ad result callback: when the reward is granted it logs and runs the success action;
 * otherwise it logs and runs the cancel action, if one was given.
 */
package com.rallevik.playsbyfancheng.util

import app.task.Logger

class RewardAdResultAction(
    private val adOption: String,
    private val successAction: () -> Unit,
    private val cancelAction: (() -> Unit)?
) : (Float, Boolean) -> Unit {
    override fun invoke(ecpm: Float, isRewardSuccess : Boolean) {

        // 领取成功
        if (isRewardSuccess) {
            Logger.log("激励广告 领取成功，广告开关 = $adOption")
            successAction()
        } else {
            Logger.log("激励广告 领取失败，广告开关 = $adOption")
            cancelAction?.invoke()
        }
    }
}
