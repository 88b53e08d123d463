/*
 * Embeds a vertical video feed fragment from the DPSdk factory inside the fl_little container,
 * built once the application-wide miniVideoReady flag turns true. The feed uses fixed channel and
 * content types, hides the follow button, channel name and close button, and reports events to a
 * LittleVideoDrawListener. The feed is attached as a child fragment, so this fragment passes its
 * hidden, pause, resume and user-visible-hint callbacks on to it by hand. hasWidgetLoaded keeps
 * the feed from being built and attached twice.
 */
package com.rallevik.playsbyfancheng.ui.fragment

import com.welsalia.base.arch.BaseViewModel
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPWidget
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.rallevik.playsbyfancheng.R
import com.rallevik.playsbyfancheng.app.MyApplication
import com.rallevik.playsbyfancheng.databinding.FragmentLittleVideoBinding
import com.rallevik.playsbyfancheng.ui.base.BaseFragment
import com.rallevik.playsbyfancheng.viewmodel.LittleVideoViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LittleVideoFragment : BaseFragment<FragmentLittleVideoBinding, LittleVideoViewModel>() {

    var autoPlay = true
    private val channelType = 1//频道类型，用于控制展示的内容的范围
    private val contentType = 1//内容模板类型
    /**
     * Set only after the draw widget is committed, so it is built at most once. If createDraw()
     * returns null, a later true miniVideoReady value tries again.
     */
    private var hasWidgetLoaded = false

    private val littleVideoViewModel by viewModel<LittleVideoViewModel>()

    /**
     * Read from the application singleton, so the ready flag is shared across the whole app.
     */
    private val appViewModel by lazy { MyApplication.instance.appViewModel }

    // 定义一个可空的 IDPWidget 属性来持有引用
    var drawWidget: IDPWidget? = null

    companion object {
        /**
         * Used as the ad offset, so the feed starts with an offset of 0.
         */
        private const val DEFAULT_POSITION = 0
    }

    override fun getViewModel(): BaseViewModel = littleVideoViewModel

    override fun observeViewModel() {
        // LiveData hands a new observer its latest value, so if the SDK was already ready the feed
        // is built on the first observation.
        appViewModel.miniVideoReady.observe(this) { ready ->
            if (ready && !hasWidgetLoaded) {
                // 调用接口获取 Draw 频道界面 Fragment

                val params = DPWidgetDrawParams.obtain()
                    .adOffset(DEFAULT_POSITION)
                    .drawContentType(contentType)
                    .drawChannelType(channelType)
                    .hideFollow(true)
                    // 隐藏频道名
                    .hideChannelName(true)
                    // 隐藏频道右上角关闭按钮
                    .hideClose(true, null)
                    //相关回调
                    .listener(LittleVideoDrawListener(this))
                    .adListener(null)

                val factory: IDPWidgetFactory = DPSdk.factory()
                // 1. 将 factory.createDraw() 返回的对象赋值给我们自己的属性
                this.drawWidget = factory.createDraw(params)
                // 2. 判断 drawWidget 是否不为 null
                if (this.drawWidget != null) {
                    // The feed fragment replaces whatever fl_little holds, so only one copy is
                    // shown.
                    val ft = childFragmentManager.beginTransaction()
                    ft.replace(R.id.fl_little, this.drawWidget!!.fragment)
                    // Unlike commit(), this does not throw if state was already saved, though the
                    // change may be lost on restore.
                    ft.commitAllowingStateLoss()
                    hasWidgetLoaded = true
                }
            }
        }
    }

    override fun initViews() {
    }


    override fun bindLayout() {
        binding.setOnClickListener(this@LittleVideoFragment)
        binding.viewModel = vm
    }


    override fun initData() {
    }

    override fun initListeners() {
    }


    /**
     * A parent's show or hide is not passed to its child fragments, so the feed is told here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        drawWidget?.fragment?.onHiddenChanged(hidden)
    }

    /**
     * Pause and resume are forwarded as well, so the feed follows this fragment's lifecycle.
     */
    override fun onPause() {
        super.onPause()
        drawWidget?.fragment?.onPause()
        drawWidget?.fragment?.view
    }

    override fun onResume() {
        super.onResume()
        drawWidget?.fragment?.onResume()
    }

    /**
     * Forwards the visibility hint, which this fragment's pager-style host may set.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        drawWidget?.fragment?.setUserVisibleHint(isVisibleToUser)
    }

}
