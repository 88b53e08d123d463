/*
 * Walks the entries of the Mine tab: feedback, teenager mode, VIP service and the VIP entry's
 * WeChat sign-in. Most entries start FragmentContainerActivity with the fragment class named in
 * EXTRA_FRAGMENT; fragmentClass peeks at that intent and startedPage takes it off the queue and
 * builds the page. fragmentClass therefore has to run before startedPage on the same activity,
 * because startedPage consumes the intent. Teenager mode and AdOptionServer's feedback list are
 * static, so reset clears them after each test.
 */
package com.welsalia.common.module.mine

import adoption.AdOptionServer
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.rallevik.playsbyfancheng.AppTestSupport
import com.rallevik.playsbyfancheng.ui.activity.MainActivity
import com.rallevik.playsbyfancheng.ui.fragment.MineFragment
import com.welsalia.base.util.FragmentContainerActivity
import com.welsalia.common.AhzyApplication
import com.welsalia.common.module.mine.feedback.AhzyFeedbackFragment
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.module.mine.vip.service.qa.AhzyVipServiceQaFragment
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.welsalia.teenager.ITeenagerPlugin
import com.welsalia.teenager.Teenager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MineEntriesTest : AppTestSupport() {

    @After
    fun reset() {
        Teenager.teenagerMode.value = false
        AdOptionServer.feedback.clear()
    }

    /** Opens the main page on Mine and taps its entry [text]. */
    private fun tapMine(text: String): MainActivity {
        // clickText reports whether it found the text, so a missing entry fails here rather than
        // later.
        val main = openMain("PASSED")
        tapTab(main, 3)
        assertTrue(clickText(main.window.decorView, text))
        return main
    }

    /** The page that [from] started last. */
    private fun startedPage(from: Activity): FragmentContainerActivity =
        Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

    /**
     * peekNextStartedActivity leaves the intent queued; null when nothing was started.
     */
    private fun fragmentClass(from: Activity) =
        shadowOf(from).peekNextStartedActivity()?.getStringExtra(FragmentContainerActivity.EXTRA_FRAGMENT)

    /**
     * Collects views of [type] depth-first, the parent before its children in child order, which
     * fixes the order of the two fields destructured below.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> =
        (if (type.isInstance(this)) listOf(type.cast(this)!!) else emptyList()) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(type) } } ?: emptyList())

    @Test
    fun feedbackIsSentAndThanked() {
        val main = tapMine("意见反馈")
        assertEquals(AhzyFeedbackFragment::class.java.name, fragmentClass(main))
        val page = startedPage(main)
        // The first EditText is the content and the second the contact, in layout order.
        val (content, contact) = page.window.decorView.all(EditText::class.java)
        clickText(page.window.decorView, "提交")
        // An empty submit is refused with a toast and nothing is sent.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        assertTrue(AdOptionServer.feedback.isEmpty())
        content.setText("希望多一些古装剧")
        contact.setText("qq 10001")
        clickText(page.window.decorView, "提交")
        idleUntil { page.isFinishing }
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast())
        // Exactly one request reached the server, carrying the content field.
        assertTrue(AdOptionServer.feedback.single().contains("content=%E5%B8%8C%E6%9C%9B"))
    }

    @Test
    fun feedbackThatIsNotReceivedIsToasted() {
        val page = startedPage(tapMine("意见反馈"))
        // With the server stopped, the submit fails, the page shows the failure toast and stays
        // open.
        stopServer()
        page.window.decorView.all(EditText::class.java).first().setText("卡顿")
        clickText(page.window.decorView, "提交")
        idleUntil { ShadowToast.getTextOfLatestToast() == "提交失败，请稍后重试" }
        assertFalse(page.isFinishing)
    }

    @Test
    fun teenagerModeSwitchesStoresAndRefreshesMine() {
        val main = tapMine("青少年模式")
        val mine = main.supportFragmentManager.fragments.first { it is MineFragment } as MineFragment
        assertEquals("青少年模式已开启", ShadowToast.getTextOfLatestToast())
        // Switching the mode also asks the Mine view model to refresh.
        assertEquals(true, mine.mineViewModel.mineIsRefresh.value)
        Teenager.teenagerMode.value = false
        // Clearing the value and running init again sets it back to true, so the choice was stored
        // rather than only held in memory.
        ITeenagerPlugin.instance.init(main.application as AhzyApplication)
        assertEquals(true, Teenager.teenagerMode.value)
    }

    @Test
    fun vipServiceAnswersAQuestionAndTakesAComplaintType() {
        val service = startedPage(tapMine("会员服务"))
        clickText(service.window.decorView, "如何取消自动续费？")
        assertEquals(AhzyVipServiceQaFragment::class.java.name, fragmentClass(service))
        val qa = startedPage(service)
        // The QA page shows an answer that starts with "打开支付宝".
        assertTrue(qa.window.decorView.all(TextView::class.java).any { it.text.startsWith("打开支付宝") })

        clickText(service.window.decorView, "我要投诉")
        val complaint = startedPage(service)
        clickText(complaint.window.decorView, "投诉类型：请选择")
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
        // The complaint-type popup offers four options.
        assertEquals(4, (popup.contentView as ViewGroup).childCount)
        clickText(popup.contentView, "退款问题")
        assertFalse(popup.isShowing)
        // Choosing an option closes the popup and writes it into the type label.
        assertTrue(shows(complaint.window.decorView, "投诉类型：退款问题"))
    }

    @Test
    fun vipEntrySignsInWithWeChatThenOpensTheVipPage() {
        // Starts the app through the shared helper before building a separate main page below.
        openMain("PASSED")
        // A main page of its own, so that it can be paused and resumed as when another page covers it.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        tapTab(main, 3)
        clickText(main.window.decorView, "开通会员")
        val loginIntent = shadowOf(main).nextStartedActivity
        assertEquals(AhzyLoginActivity::class.java.name, loginIntent.component?.className)
        val login = Robolectric.buildActivity(AhzyLoginActivity::class.java, loginIntent).setup().get()
        clickText(login.window.decorView, "微信一键登录")
        idleUntil { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        // A successful sign-in is recorded, so isLogin is true for the main page.
        assertTrue(AhzyLoginActivity.isLogin(main))
        // Back from the login page: its answer arrives and the main page resumes.
        controller.pause()
        // The result is delivered while paused, so it is handled in the order a real return from
        // another page would follow.
        shadowOf(main).receiveResult(loginIntent, Activity.RESULT_OK, null)
        controller.resume()
        // After sign-in the same entry opens the VIP page.
        assertEquals(AhzyVipFragment::class.java.name, fragmentClass(main))
        // Back from the VIP page unpaid: the same tap checks no more.
        controller.pause()
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivity, Activity.RESULT_CANCELED, null)
        controller.resume()
        // A cancelled VIP page starts nothing further.
        assertNull(shadowOf(main).peekNextStartedActivity())
    }
}
