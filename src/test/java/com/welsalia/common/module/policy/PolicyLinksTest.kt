/*
 * Checks the clickable policy links in the login agreement text and in the splash privacy dialog,
 * and PolicyContentSpan's choice between a URL and inline HTML. tapLink finds the link text, calls
 * the span's onClick directly and reads the WebPageFragment arguments from the intent it started.
 * openPrivacyLink sets the UMENG_CHANNEL meta-data before the splash page starts, then opens the
 * web page the link started, so the channel-specific logging can be checked. Unlike the other
 * tests this class does not extend AppTestSupport.
 */
package com.welsalia.common.module.policy

import android.app.Activity
import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rallevik.playsbyfancheng.ui.activity.SplashActivity
import com.welsalia.base.util.FragmentContainerActivity
import com.welsalia.common.R
import com.welsalia.common.module.web.WebPageFragment
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import url.DownloadInfo

@RunWith(RobolectricTestRunner::class)
class PolicyLinksTest {

    /** The first text view under [root] that links [title]. */
    private fun linkText(root: View, title: String): TextView? = when {
        root is TextView && root.text is Spanned && root.text.contains(title) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { linkText(root.getChildAt(it), title) }
        else -> null
    }

    /** Taps the link [title] as LinkMovementMethod does, and returns the web page's arguments. */
    private fun tapLink(activity: Activity, root: View, title: String): Bundle {
        val view = linkText(root, title)!!
        val text = view.text as Spanned
        val at = text.indexOf(title)
        // Exactly one ClickableSpan must cover the title's range; its onClick is called directly
        // with the view, as a link tap would do.
        text.getSpans(at, at + title.length, ClickableSpan::class.java).single().onClick(view)
        // Peeks rather than takes, so the intent stays queued for a later nextStartedActivity.
        val intent = shadowOf(activity).peekNextStartedActivity()
        assertEquals(WebPageFragment::class.java.name, intent.getStringExtra(FragmentContainerActivity.EXTRA_FRAGMENT))
        return intent.extras!!
    }

    @Test
    fun loginAgreementLinksOpenTheAgreementAndPrivacyPages() {
        val login = Robolectric.buildActivity(AhzyLoginActivity::class.java).setup().get()
        // The two links open the user agreement URL and the privacy URL from DownloadInfo.
        assertEquals(DownloadInfo.userUrl, tapLink(login, login.window.decorView, "《用户协议》").getString("url"))
        assertEquals(DownloadInfo.privacyUrl, tapLink(login, login.window.decorView, "《隐私政策》").getString("url"))
    }

    @Test
    fun contentThatIsNoUrlIsShownAsHtml() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Built with a null URL and HTML content, so the span passes the content as "html" and no
        // "url".
        PolicyContentSpan(activity, null, "关于我们", "<p>关于</p>").onClick(View(activity))
        val args = shadowOf(activity).nextStartedActivity.extras!!
        assertEquals("<p>关于</p>", args.getString("html"))
        assertNull(args.getString("url"))
    }

    private fun openPrivacyLink(channel: String?) {
        val app = RuntimeEnvironment.getApplication()
        // Writes UMENG_CHANNEL into the package's meta-data before the splash page reads it.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData =
            Bundle().apply { putString("UMENG_CHANNEL", channel) }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        // The link lives in the splash dialog's message view.
        val args = tapLink(splash, dialog.findViewById(R.id.tv_message), "《隐私政策》")
        assertEquals(DownloadInfo.privacyUrl, args.getString("url"))
        // Builds the web page from the intent the link started, so its fragment runs with the
        // link's arguments.
        Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
    }

    @Test
    fun privacyLinkOnVivoTellsTheAuditCallback() {
        openPrivacyLink("vivo")
        // On "vivo" exactly one entry is logged under VivoWebCallback, ending with the privacy
        // URL.
        assertTrue(ShadowLog.getLogsForTag("VivoWebCallback").single().msg.endsWith(DownloadInfo.privacyUrl))
        // The log is cleared so the "huawei" run is judged on its own entries.
        ShadowLog.clear()
        openPrivacyLink("huawei")
        assertTrue(ShadowLog.getLogsForTag("VivoWebCallback").isEmpty())
    }
}
