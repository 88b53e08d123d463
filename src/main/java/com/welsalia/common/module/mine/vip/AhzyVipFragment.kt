/*
 * Builds the VIP purchase page in code and runs the purchase. The goods come from the view model,
 * each as a tappable row whose background shows whether it is selected. The pay row sends an
 * Alipay order off the main thread while a signing dialog is shown. A successful result writes a
 * VIP flag to shared preferences; isVip reads that flag, and the view model seeds its state from
 * it. The nested observer and contract let a lifecycle owner, once the user is logged in, open
 * this page through FragmentContainerActivity and learn whether the page set RESULT_OK.
 */
package com.welsalia.common.module.mine.vip

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.rainy.dialog.CommonBindDialog
import com.welsalia.base.util.FragmentContainerActivity
import com.welsalia.common.data.bean.GoodInfoWrap
import com.welsalia.common.databinding.AhzyDialogAlipaySigningBinding
import com.welsalia.common.module.addRow
import com.welsalia.common.module.pageColumn
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import toast.ToastUtil

/**
 * The VIP page: the goods (a tap selects one, VipGoodItemClickListener), then 立即开通 signs and
 * pays through Alipay while the signing dialog shows. Once paid the user is VIP and the page's
 * activity answers RESULT_OK. [VB] and [VM] are a subclass's binding and ViewModel; this page has
 * no binding of its own and its ViewModel is an [AhzyVipViewModel].
 */
open class AhzyVipFragment<VB : ViewDataBinding, VM : AhzyVipViewModel> : Fragment() {

    /** Animates the signing dialog's text; AlipaySignCancelAction cancels it when the dialog goes. */
    var mAlipaySignLoadingTxtJob: Job = Job()

    @Suppress("UNCHECKED_CAST")
    val viewModel: VM by lazy { ViewModelProvider(this).get(AhzyVipViewModel::class.java) as VM }

    private val itemClickListener by lazy { VipGoodItemClickListener(this) }

    /**
     * Matches viewModel.goods by index, and showSelection relies on both having the same order and
     * size.
     */
    private val goodRows = mutableListOf<TextView>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val (page, column) = pageColumn(requireContext(), "开通会员")
        val status = column.addRow("")
        // Observed with the view lifecycle, so updates stop when the view is destroyed. RESULT_OK
        // lets VipContract report true to whoever launched this page.
        viewModel.isVip.observe(viewLifecycleOwner) { vip ->
            status.text = if (vip) "会员已开通" else "当前未开通会员"
            if (vip) requireActivity().setResult(Activity.RESULT_OK)
        }
        // onCreateView runs again when the view is recreated, and rows from the previous view must
        // not stay in the list.
        goodRows.clear()
        viewModel.goods.forEach { good ->
            goodRows += column.addRow("${good.name}  ¥${good.price}") { row ->
                itemClickListener.onItemClick(row, row, good)
                // Repaints every row from each good's select flag after the click handler has run.
                showSelection()
            }
        }
        showSelection()
        column.addRow("立即开通") { pay() }.gravity = Gravity.CENTER
        return page
    }

    private fun showSelection() {
        viewModel.goods.forEachIndexed { i, good ->
            goodRows[i].setBackgroundColor(if (good.select.get()) Color.rgb(0xFF, 0xE8, 0xE8) else Color.WHITE)
        }
    }

    /** Signs and pays for the selected good; the signing dialog shows until Alipay answers. */
    private fun pay() {
        // Without a selected good, the toast is shown and pay returns before any dialog is shown.
        val good = viewModel.selectedGood.value ?: return ToastUtil.show(requireContext(), "请选择会员套餐")
        val signDialog = CommonBindDialog<AhzyDialogAlipaySigningBinding>()
        AlipaySigningDialogInit(this).invoke(signDialog)
        signDialog.show(requireContext())
        // The activity is captured before the launch, so the coroutine keeps a fixed reference
        // instead of calling requireActivity later, which throws once the fragment is detached.
        val activity = requireActivity()
        lifecycleScope.launch {
            // payV2 blocks until Alipay answers, so it runs on Dispatchers.IO while the signing
            // dialog stays up.
            val result = withContext(Dispatchers.IO) { PayTask(activity).payV2(orderInfo(good), true) }
            signDialog.dismiss()
            // Only a resultStatus of "9000" counts as paid here; any other value, or a missing
            // key, takes the else branch.
            if (result["resultStatus"] == "9000") {
                // The flag is stored before isVip is set, so the observer's RESULT_OK and a later
                // isVip check agree.
                setVip(activity)
                viewModel.isVip.value = true
                ToastUtil.show(activity, "开通成功")
            } else {
                ToastUtil.show(activity, "支付未完成")
            }
        }
    }

    /**
     * Values are joined as they are. For example, id vip1, name 月卡 and price 30.0 give
     * good_id=vip1&subject=月卡&total_amount=30.0, because a Double prints its decimal.
     */
    private fun orderInfo(good: GoodInfoWrap) = "good_id=${good.id}&subject=${good.name}&total_amount=${good.price}"

    /**
     * Registers the VIP page's launcher with the owner it observes. Once the user has signed in it
     * checks, once: a user who is not VIP is taken to the VIP page.
     */
    class VipResultLauncherLifecycleObserver(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {

        /**
         * Assigned in onCreate, which the lifecycle runs before onResume.
         */
        private lateinit var launcher: ActivityResultLauncher<Unit>
        /**
         * Kept per observer instance: once the logged-in check has run, later resumes do nothing,
         * even if the user is still not VIP.
         */
        private var checked = false

        override fun onCreate(owner: LifecycleOwner) {
            // ActivityResultRegistry requires registration with a LifecycleOwner before that owner
            // is STARTED, and onCreate meets that rule. The result is only logged.
            launcher = registry.register(KEY_VIP, owner, VipContract()) { vip -> Log.i(TAG, "vip: $vip") }
        }

        override fun onResume(owner: LifecycleOwner) {
            // The Application is fetched from Koin, so Koin must have it registered.
            val context = KoinJavaComponent.get<Application>(Application::class.java)
            // A user who is not logged in leaves checked false, so a resume after login still runs
            // the check.
            if (checked || !AhzyLoginActivity.isLogin(context)) return
            checked = true
            if (!isVip(context)) launcher.launch(Unit)
        }
    }

    /** Opens the VIP page; its answer is whether the user is VIP. */
    private class VipContract : ActivityResultContract<Unit, Boolean>() {
        /**
         * Starts FragmentContainerActivity with this fragment's class name and no other extras.
         */
        override fun createIntent(context: Context, input: Unit?): Intent =
            Intent(context, FragmentContainerActivity::class.java)
                .putExtra(FragmentContainerActivity.EXTRA_FRAGMENT, AhzyVipFragment::class.java.name)

        /**
         * True only when the page's activity set RESULT_OK, which happens once isVip turns true;
         * leaving without paying gives RESULT_CANCELED and so false.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
    }

    companion object {
        private const val TAG = "AhzyVipFragment"
        private const val KEY_VIP = "ahzy_vip"
        private const val SP_IS_VIP = "sp_is_vip"

        /**
         * Reads the flag from the preferences file named after the package; the result is false
         * when the flag was never set.
         */
        fun isVip(context: Context): Boolean =
            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getBoolean(SP_IS_VIP, false)

        /**
         * apply writes to disk asynchronously, but the in-memory value is visible to isVip at
         * once.
         */
        private fun setVip(context: Context) {
            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit().putBoolean(SP_IS_VIP, true).apply()
        }
    }
}
