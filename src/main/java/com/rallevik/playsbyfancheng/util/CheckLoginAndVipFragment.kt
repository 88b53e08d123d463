/*
 * Registers the login and VIP result launchers with the host activity's result registry and binds
 * both to this fragment's lifecycle once the activity exists.
 */
package com.rallevik.playsbyfancheng.util

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity

/**
 * 该 Fragment 只是用于检查登录和 VIP
 */
class CheckLoginAndVipFragment : Fragment() {

    object NoOpUnitAction : () -> Unit {
        override fun invoke() {}
    }

    companion object {
        private val noOpAction: () -> Unit = NoOpUnitAction
    }

    // 声明一个注册启动的成员属性
    private val loginLauncher by lazy { AhzyLoginActivity.LoginResultLauncherLifecycleObserver(requireActivity().activityResultRegistry) }

    // 声明一个注册启动的成员属性
    private val vipLauncher by lazy { AhzyVipFragment.VipResultLauncherLifecycleObserver(requireActivity().activityResultRegistry) }

    /**
     * The lazy launchers call requireActivity(), so they are first touched here, after the
     * fragment is attached, and not when it is constructed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // 将 Launcher 和当前生命周期绑定
        lifecycle.addObserver(loginLauncher)
        lifecycle.addObserver(vipLauncher)

        noOpAction()
    }
}
