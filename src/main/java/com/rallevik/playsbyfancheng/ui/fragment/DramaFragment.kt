/*
 * Hosts the short-drama SDK's draw feed as a child fragment once the app-wide shortDramaReady flag
 * turns true. The observer builds unlock, detail and draw parameters from the fixed settings
 * below, creates the widget through the SDK factory and puts its fragment into draw_container, and
 * widgetAttached limits this to a single time. After that, this fragment passes its hide, pause,
 * resume and visibility-hint callbacks on to the widget's fragment and destroys the widget in
 * onDestroy.
 */
package com.rallevik.playsbyfancheng.ui.fragment

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams
import com.rallevik.playsbyfancheng.R
import com.rallevik.playsbyfancheng.app.MyApplication
import com.rallevik.playsbyfancheng.databinding.FragmentDramaBinding
import com.rallevik.playsbyfancheng.ui.base.BaseFragment
import com.rallevik.playsbyfancheng.viewmodel.DramaViewModel
import app.ads2.DramaAdListener
import app.ads2.DramaDetailListener
import app.ads2.DramaDrawEventListener
import app.ads2.DramaUnlockListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class DramaFragment : BaseFragment<FragmentDramaBinding, DramaViewModel>() {

    override val viewModel: DramaViewModel by viewModel()

    /**
     * This stays null until the ready flag first arrives as true; every forward below uses a safe
     * call, so those calls do nothing before then.
     */
    private var drawWidget: IDJXWidget? = null
    private var widgetAttached = false

    // ----- 配置项 -----
    private val drawChannelType = 1
    private val drawContentType = 1
    private val useEnterDelegate = true // 默认使用入口自处理
    private val dramaFree = 1
    private val detailDramaId = -1 // 不直达特定短剧
    private val topDramaId = -1 // 不强制置顶

    /**
     * The view model is resolved lazily from the application singleton, so MyApplication.instance
     * must be set before observeData runs.
     */
    private val appViewModel by lazy { MyApplication.instance.appViewModel }

    override fun initRecyclerView() {

    }

    override fun showInterstitialAd() {

    }

    override fun setupItemClick() {

    }

    override fun observeData() {
        appViewModel.shortDramaReady.observe(this) { ready ->
            if (ready) {
                // shortDramaReady can be delivered again, for example when the observer restarts with the
                // lifecycle, and this flag keeps the widget from being created twice.
                if (!widgetAttached) {
                    val enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.SKIT_MIXED

                    // Draw 事件监听
                    val drawEventListener = DramaDrawListener(this)

                    // 使用 Common 模式的解锁方案
                    val unlockAdMode = DJXDramaUnlockAdMode.MODE_COMMON
                    val unlockListener = DramaUnlockListener()

                    // 详情页配置
                    val detailConfig = DJXDramaDetailConfig.obtain(unlockAdMode, detailDramaId, unlockListener)
                    detailConfig.listener(DramaDetailListener(null))
                    detailConfig.adListener(DramaAdListener(null))

                    val widgetFactory = DJXSdk.factory()
                    val drawWidgetParams = DJXWidgetDrawParams.obtain()
                    var drawEnterDelegate: DramaEnterDelegate? = null
                    if (useEnterDelegate) {
                        // The delegate is built with the SKIT_MIXED entry source and this
                        // fragment.
                        drawEnterDelegate = DramaEnterDelegate(enterFrom, this)
                    }
                    // The channel name is hidden exactly when drawChannelType equals 1, so with
                    // the current value of 1 the name is hidden.
                    drawWidgetParams
                        .adOffset(0)
                        .drawContentType(drawContentType)
                        .drawChannelType(drawChannelType).hideChannelName(drawChannelType == 1)
                        .hideLikeButton(false).hideFavorButton(false)
                        .hideDramaInfo(false)
                        .hideDramaEnter(false)
                        .dramaFree(dramaFree)
                        .topDramaId(topDramaId)
                        .progressBarStyle(2)
                        .hideClose(true, null)
                        .listener(DramaDrawEventListener(drawEventListener))
                        .adListener(DramaAdListener(null))
                    // Only one of the two is attached: the enter delegate when one was made, and
                    // otherwise the detail config with its unlock mode and listeners.
                    if (drawEnterDelegate != null) {
                        drawWidgetParams.setEnterDelegate(drawEnterDelegate)
                    } else {
                        drawWidgetParams.detailConfig(detailConfig)
                    }
                    // If the factory returns null, no fragment is added, yet widgetAttached is
                    // still set to true below, so no second attempt is made.
                    drawWidget = widgetFactory.createDraw(drawWidgetParams)
                    drawWidget?.let { widget ->
                        childFragmentManager.beginTransaction()
                            .replace(R.id.draw_container, widget.fragment)
                            .commitAllowingStateLoss()
                    }
                    widgetAttached = true
                }
            }
        }
    }

    override fun bindViewModel() {
        binding.setOnClickListener(this)
        binding.viewModel = viewModel
    }

    override fun onDestroy() {
        super.onDestroy()
        // The widget is destroyed after this fragment's own teardown; drawWidget is not cleared,
        // so the reference remains until this fragment is released.
        drawWidget?.destroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Passes the hidden state on, so the widget's fragment learns when this fragment is shown
        // or hidden without being replaced.
        drawWidget?.fragment?.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume are handed to the widget's fragment directly each time this fragment
        // pauses or resumes.
        drawWidget?.fragment?.onPause()
    }

    override fun onResume() {
        super.onResume()
        drawWidget?.fragment?.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The visibility hint is forwarded in the same way, so the widget's fragment sees the same
        // true or false value that this fragment receives.
        drawWidget?.fragment?.setUserVisibleHint(isVisibleToUser)
    }
}
