/*
 * Drives AhzyVipFragment inside FragmentContainerActivity: choosing a package, then Alipay signing
 * that PayTask answers as paid or unpaid. The answer is static, so the After method resets it to
 * unpaid. Without a selected package the buy button only toasts. Packages are mutually exclusive,
 * with selection held both in each good's select field and in the view model's selectedGood. After
 * signing ends, the page shows the VIP state and sets the activity result to RESULT_OK when paid
 * or RESULT_CANCELED when not.
 */
package com.welsalia.common.module.mine.vip

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.welsalia.base.util.FragmentContainerActivity
import com.welsalia.common.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.rallevik.playsbyfancheng.AppTestSupport
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AhzyVipFragmentTest : AppTestSupport() {

    @After
    fun unpaid() = PayTask.answerPaid(false)

    /**
     * The intent names the fragment class through EXTRA_FRAGMENT, and the container then holds
     * exactly that one fragment.
     */
    private fun openVipPage(): Pair<FragmentContainerActivity, AhzyVipFragment<*, *>> {
        val intent = Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity::class.java)
            .putExtra(FragmentContainerActivity.EXTRA_FRAGMENT, AhzyVipFragment::class.java.name)
        val page = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
        return page to page.supportFragmentManager.fragments.single() as AhzyVipFragment<*, *>
    }

    @Test
    fun aTapSelectsOneGoodAndUnpaidSigningLeavesThePageUnpaid() {
        val (page, vip) = openVipPage()
        val root = page.window.decorView
        clickText(root, "立即开通")
        assertEquals("请选择会员套餐", ShadowToast.getTextOfLatestToast())
        // The view model holds at least three goods; the first and third are the monthly and
        // yearly packages.
        val (month, _, year) = vip.viewModel.goods
        clickText(root, "连续包月  ¥15.0")
        clickText(root, "连续包年  ¥128.0")
        // Selecting the yearly package clears the monthly one, so at most one good is selected.
        assertFalse(month.select.get())
        assertTrue(year.select.get())
        assertEquals(year, vip.viewModel.selectedGood.value)

        clickText(root, "立即开通")
        val signing = ShadowDialog.getLatestDialog()
        // The signing dialog shows "支付宝签约中." in its loading text while waiting.
        assertEquals("支付宝签约中.", signing.findViewById<TextView>(R.id.tv_loading).text.toString())
        idleUntil { !signing.isShowing }
        // The job that animates the loading text is cancelled once signing ends.
        assertTrue(vip.mAlipaySignLoadingTxtJob.isCancelled)
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast())
        assertTrue(shows(root, "当前未开通会员"))
        assertFalse(AhzyVipFragment.isVip(page))
        // An unpaid signing leaves RESULT_CANCELED as the page's result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).resultCode)
    }

    @Test
    fun paidSigningMakesTheUserVip() {
        // Set before the page opens, so the signing started below is answered as paid.
        PayTask.answerPaid(true)
        val (page, _) = openVipPage()
        clickText(page.window.decorView, "连续包月  ¥15.0")
        clickText(page.window.decorView, "立即开通")
        idleUntil { ShadowToast.getTextOfLatestToast() == "开通成功" }
        assertTrue(shows(page.window.decorView, "会员已开通"))
        assertTrue(AhzyVipFragment.isVip(page))
        // A paid signing makes the user VIP and sets RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }
}
