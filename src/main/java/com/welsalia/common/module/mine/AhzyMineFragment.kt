/*
 * Base for the personal-center screen. Its view comes from a layout the app supplies, and onClick
 * picks an action by view id. VIP replaces a headless check fragment kept under a fixed tag.
 * Service and feedback open their pages through IntentBuilder. Teenager toggles the global mode
 * and shows a toast, and good comment defers to the host main activity.
 */
package com.welsalia.common.module.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.rallevik.playsbyfancheng.util.CheckLoginAndVipFragment
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.util.IntentBuilder
import com.welsalia.common.R
import com.welsalia.common.module.main.AhzyMainActivity
import com.welsalia.common.module.mine.feedback.AhzyFeedbackFragment
import com.welsalia.common.module.mine.vip.service.AhzyVipServiceFragment
import com.welsalia.teenager.Teenager
import toast.ToastUtil

/**
 * The personal center: the app's layout fragment_mine, bound through its binding, whose click
 * listener is this fragment. The framework's entries: VIP (sign in, then the VIP page, through
 * CheckLoginAndVipFragment), VIP service, feedback, teenager mode (switched) and good comment.
 */
abstract class AhzyMineFragment : BaseVMFragment(), View.OnClickListener {

    abstract override val viewModel: AhzyMineViewModel

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException. Only
     * this class can reassign it.
     */
    lateinit var binding: ViewDataBinding
        private set

    abstract fun createEmptyView(): TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is the app's, so it is looked up by name.
        val layoutId = resources.getIdentifier("fragment_mine", "layout", requireContext().packageName)
        // The app must ship a data-binding layout named fragment_mine. getIdentifier yields 0 when
        // no such layout exists.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onClick(v: View) {
        // The ids come from this library's R, so the app layout must use these same ids for its
        // views.
        when (v.id) {
            R.id.tv_vip -> {
                // A new check each time: the last one's launchers go with it.
                val old = childFragmentManager.findFragmentByTag(CHECK_TAG)
                // Removing and adding in one transaction keeps at most one check fragment under
                // CHECK_TAG.
                childFragmentManager.beginTransaction().apply { old?.let { remove(it) } }
                    .add(CheckLoginAndVipFragment(), CHECK_TAG).commit()
            }
            R.id.tv_vip_service -> IntentBuilder(requireContext()).startFragment(AhzyVipServiceFragment::class.java, null)
            R.id.tv_feedback -> IntentBuilder(requireContext()).startFragment(AhzyFeedbackFragment::class.java, null)
            R.id.tv_teenager -> {
                // A null value counts as off, so the first tap turns the mode on.
                val on = Teenager.teenagerMode.value != true
                Teenager.setTeenagerMode(requireContext(), on)
                ToastUtil.show(requireContext(), if (on) "青少年模式已开启" else "青少年模式已关闭")
            }
            // Does nothing when the host is any other activity.
            R.id.tv_good_comment -> (activity as? AhzyMainActivity<*, *>)?.showGoodCommentDialog()
        }
    }

    companion object {
        private const val CHECK_TAG = "check_login_and_vip"
    }
}
