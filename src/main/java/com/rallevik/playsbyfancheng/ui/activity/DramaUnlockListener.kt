/*
 * Handles the short-drama SDK's unlock callbacks for DramaDetailActivity, deciding whether an
 * episode unlock goes ahead and checking it with a reward ad. unlockFlowStart runs first: it
 * raises the app-wide loading flag, then either stops early or confirms an ad-based unlock for the
 * activity's current episode index. showCustomAd clears that flag and reports the outcome back
 * through customAdCallback, either from the TopOn reward result or as an immediate success when
 * ads are off. unlockFlowEnd does nothing.
 */
package com.rallevik.playsbyfancheng.ui.activity

import com.welsalia.common.topon.TopOnAdLoader
import com.welsalia.common.util.AdOptionStore
import com.bytedance.sdk.djx.DJXRewardAdResult
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.bytedance.sdk.djx.model.DJXUnlockModeType
import com.rallevik.playsbyfancheng.app.MyApplication
import app.task.Logger
import toast.ToastUtil

class DramaUnlockListener(
    val activity: DramaDetailActivity
) : IDJXDramaUnlockListener {
    /**
     * The loading flag is raised before any branch; showCustomAd lowers it, and so do the early
     * returns below.
     */
    override fun unlockFlowStart(drama: DJXDrama, unlockCallback: IDJXDramaUnlockListener.UnlockCallback, param: Map<String, Any>?) {
        MyApplication.instance.appViewModel.loading.value = true
        // A null param makes this comparison false, so the flow goes on to confirm an unlock. With
        // continuous unlock on and the request marked as a continuity unlock, onConfirm is never
        // called.
        if (activity.continuousUnlock.value && param?.get("is_continuity_unlock") == true) {
            Logger.info("连续解锁")
            MyApplication.instance.appViewModel.loading.value = false
            return
        }
        if (AdOptionStore.isLastEpisode()) {
            ToastUtil.show(activity, "暂无更多剧集")
            // Moves the player widget back to currentDramaIndex; if widget is null, nothing is
            // reset and only the toast is shown.
            activity.widget?.setCurrentDramaIndex(activity.currentDramaIndex)
            MyApplication.instance.appViewModel.loading.value = false
            return
        }
        // Confirms an ad-method unlock for episodeIndex. The mode is UNLOCKTYPE_CONTINUES when
        // continuousUnlock is set, otherwise UNLOCKTYPE_DEFAULT.
        unlockCallback.onConfirm(
            DJXDramaUnlockInfo(
                drama.id, activity.episodeIndex.value, DJXDramaUnlockMethod.METHOD_AD, false, null, false,
                if (activity.continuousUnlock.value) DJXUnlockModeType.UNLOCKTYPE_CONTINUES else DJXUnlockModeType.UNLOCKTYPE_DEFAULT
            )
        )
    }

    override fun showCustomAd(drama: DJXDrama, customAdCallback: IDJXDramaUnlockListener.CustomAdCallback) {
        MyApplication.instance.appViewModel.loading.value = false
        if (AdOptionStore.isAdEnabled()) {
            // The result callback runs onUnlockSuccess only when the reward was earned. When ads
            // are disabled, the episode is unlocked with no ad.
            TopOnAdLoader.showRewardAd(activity, "REWARD_AD_ID", null) { _, success ->
                if (success) {
                    // The view model records the unlock before the SDK is told that the reward was
                    // verified.
                    activity.viewModel.onUnlockSuccess()
                    customAdCallback.onRewardVerify(DJXRewardAdResult(true))
                    ToastUtil.show(activity, "短剧解锁成功")
                } else {
                    customAdCallback.onRewardVerify(DJXRewardAdResult(false))
                    ToastUtil.show(activity, "短剧解锁失败")
                }
            }
        } else {
            customAdCallback.onRewardVerify(DJXRewardAdResult(true))
        }
    }

    /**
     * The status and map are ignored, so an unlock that ends with an error status gets no handling
     * here.
     */
    override fun unlockFlowEnd(drama: DJXDrama, status: IDJXDramaUnlockListener.UnlockErrorStatus?, map: Map<String, Any>?) {
        // 解锁流程结束
    }
}
