/*
 * Base for the app's main activity. onCreate calls createViewModel, installs the root of a binding
 * found by reflection, calls setupViews, and then registers a back callback that opens the exit
 * confirm. Resume and pause are forwarded to onPageShown and onPageHidden. The good-comment
 * dialog's action is launched in the activity's lifecycleScope.
 */
package com.welsalia.common.module.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.rainy.dialog.CommonBindDialog
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.R
import com.welsalia.common.databinding.AhzyDialogGoodCommentBinding
import com.welsalia.common.databinding.DialogAhzyAppCloseConfirmBinding
import kotlinx.coroutines.launch
import java.lang.reflect.ParameterizedType

/**
 * The app's main page. Its content is the binding [VB] (created once, through the binding class's
 * static inflate); [createViewModel] runs before [setupViews], so the ViewModel exists for the
 * page's fragments. Back on this page asks before leaving the app (unless a fragment handles it).
 */
abstract class AhzyMainActivity<VB : ViewDataBinding, VM : BaseViewModel> : FragmentActivity(), View.OnClickListener {

    private var binding: VB? = null

    abstract fun createViewModel(): BaseViewModel

    abstract fun setupViews(savedInstanceState: Bundle?)

    abstract fun onPageShown()

    abstract fun onPageHidden()

    fun inflateBinding(): VB {
        // The binding is cached after the first call, so repeated calls return the same binding
        // and the views are inflated only once.
        binding?.let { return it }
        var clazz: Class<*> = javaClass
        // Walks up from the concrete class to the class that directly extends AhzyMainActivity,
        // because only that class's generic superclass carries the real type arguments. For
        // example, for MainActivity : AhzyMainActivity<ActivityMainBinding, MainVm>, the loop
        // stops at MainActivity and argument 0 is ActivityMainBinding.
        while (clazz.superclass != AhzyMainActivity::class.java) clazz = clazz.superclass
        val bindingClass = (clazz.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        @Suppress("UNCHECKED_CAST")
        val created = bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        binding = created
        return created
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The return value is not used here.
        createViewModel()
        setContentView(inflateBinding().root)
        setupViews(savedInstanceState)
        // This callback is tied to the activity's lifecycle. Callbacks added later, for example by
        // fragments, are tried first, so this one runs only when none of them is enabled.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = showCloseConfirmDialog()
        })
    }

    /** The exit confirm: leave the app or stay. */
    fun showCloseConfirmDialog() {
        val dialog = CommonBindDialog<DialogAhzyAppCloseConfirmBinding>()
        CloseConfirmDialogInit(this).invoke(dialog)
        dialog.show(this)
    }

    /** Asks for a good comment; its action shows an ad (GoodCommentDialogLambda), cancel closes it. */
    fun showGoodCommentDialog() {
        val bindDialog = CommonBindDialog<AhzyDialogGoodCommentBinding>()
        bindDialog.layoutId = R.layout.ahzy_dialog_good_comment
        bindDialog.setBinder { binding, dialog ->
            binding.tvGoodComment.setOnClickListener {
                // Launched in lifecycleScope, so the action is cancelled if the activity is
                // destroyed before it completes.
                lifecycleScope.launch { GoodCommentDialogLambda(this@AhzyMainActivity, bindDialog, dialog)() }
            }
            binding.tvCancel.setOnClickListener { dialog?.dismiss() }
        }
        bindDialog.show(this)
    }

    override fun onResume() {
        super.onResume()
        onPageShown()
    }

    override fun onPause() {
        super.onPause()
        onPageHidden()
    }

    /**
     * An empty default, so subclasses override it only when they use the activity as a click
     * listener.
     */
    override fun onClick(v: View) {}
}
