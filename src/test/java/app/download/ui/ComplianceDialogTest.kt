/*
 * Drives the compliance dialog OooO00o_2 and the detail and privacy screens it opens, by clicking
 * views whose text matches. Each test checks the click tag stored on the task and the events
 * logged. A download click reaches the handler registered in DownloadTaskManager's taskMap under
 * the task's URL, so registered sets that up the way dispatch would. With no handler, the click is
 * logged as lp_compliance_error 11. DownloadTimeoutCallback is checked separately for scheduling a
 * timeout on the main looper and cancelling it.
 */
package app.download.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.adtask.AdDownloadTask
import app.download.DownloadHandler
import app.download.DownloadTestSupport
import app.download.FileServer
import app.download.RecordingListener
import app.download.api.DownloadInfo
import app.download.api.EmptyDownloadInfo
import app.download.runtime.DownloadTaskManager
import com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity
import com.ss.android.downloadlib.addownload.compliance.AppPrivacyPolicyActivity
import com.ss.android.downloadlib.addownload.compliance.OooO00o_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ComplianceDialogTest : DownloadTestSupport() {
    /**
     * Lazy, so it is built on first use, then shared by the dialog and the screens it starts.
     */
    private val host: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    private val listener = RecordingListener()

    /** A task with a handler registered under its URL, as dispatchDownload and enqueueTask leave it. */
    private fun registered(adId: Long, url: String): AdDownloadTask {
        // The app name and package are derived from the ad id, so each test's task is distinct.
        val task = AdDownloadTask(adId, url, "App$adId", "com.example.c$adId", "le")
        val handler = DownloadHandler().getDownloader(app)
        handler.setTask(task)
        handler.setListener(1, listener)
        // Overrides getUrl so the handler's info reports the same URL that the map key uses.
        handler.setInfo(object : DownloadInfo by EmptyDownloadInfo() {
            override fun getUrl() = url
        })
        // The dialog's download click looks the handler up under this URL.
        DownloadTaskManager.getInstance().taskMap[url] = handler
        return task
    }

    /**
     * show is called before returning, so the decor view can be searched at once.
     */
    private fun dialog(adId: Long) = OooO00o_2(host, adId, adId).apply { show() }

    private fun click(root: View, text: String) {
        // Depth-first search for the first TextView whose text equals the label. It returns null
        // when none does, and the !! below turns that into a test failure.
        fun find(v: View): View? = if (v is TextView && v.text == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(root)!!.performClick()
        // Click handlers may post work to the main looper, so idling runs it before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun downloadStartsTheDownloadThroughItsHandler() {
        FileServer(ByteArray(2000)).use { server ->
            val task = registered(801, server.url("compliance.apk"))
            val dialog = dialog(801)
            // The download button records its click tag, closes the dialog and starts the transfer
            // through the registered handler.
            click(dialog.window!!.decorView, "立即下载")
            assertEquals("lp_app_dialog_click_download", task.clickTag)
            assertFalse(dialog.isShowing)
            waitFor { "finished" in listener.calls }
        }
    }

    @Test
    fun downloadWithoutAHandlerIsComplianceError11() {
        AdDownloadTask(802, "http://127.0.0.1:1/none.apk", "None", "com.example.none", "le")
        val dialog = dialog(802)
        click(dialog.window!!.decorView, "立即下载")
        // No handler is registered for ad id 802's URL, so the click logs error code 11 and still
        // dismisses the dialog.
        assertEquals(11, event("lp_compliance_error").getJSONObject("data").getInt("error_code"))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun giveUpDismisses() {
        val task = registered(803, "http://127.0.0.1:1/giveup.apk")
        val dialog = dialog(803)
        click(dialog.window!!.decorView, "放弃下载")
        assertFalse(dialog.isShowing)
        assertEquals("lp_app_dialog_click_giveup", task.clickTag)
        // The tag is also logged as click_tag in the lp_app_dialog_click event.
        assertEquals("lp_app_dialog_click_giveup", event("lp_app_dialog_click").getString("click_tag"))
    }

    @Test
    fun detailOpensItsScreenWhoseDownloadClosesItAndTheDialogsHost() {
        val task = registered(804, "http://127.0.0.1:1/detail.apk")
        click(dialog(804).window!!.decorView, "应用详情")
        // Detail starts AppDetailInfoActivity, carrying the ad id as app_info_id.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(AppDetailInfoActivity::class.java.name, intent.component!!.className)
        assertEquals(804L, intent.getLongExtra("app_info_id", 0))
        assertEquals("lp_app_dialog_click_detail", task.clickTag)

        // The screen is built from the captured intent, so it reads the same app_info_id.
        val detail = Robolectric.buildActivity(AppDetailInfoActivity::class.java, intent).setup().get()
        click(detail.window.decorView, "立即下载")
        assertEquals("lp_app_detail_click_download", task.clickTag)
        // Downloading from the detail screen finishes both that screen and the activity that
        // hosted the dialog.
        assertTrue(detail.isFinishing && host.isFinishing)

        // a second download click, with no saved dialog host, only reports
        val again = Robolectric.buildActivity(AppDetailInfoActivity::class.java, intent).setup().get()
        click(again.window.decorView, "立即下载")
        // Close sets lp_app_detail_click_close, replacing the tag left by the click before it.
        click(again.window.decorView, "关闭")
        assertEquals("lp_app_detail_click_close", task.clickTag)
    }

    @Test
    fun privacyOpensItsScreenWhichCloses() {
        val task = registered(805, "http://127.0.0.1:1/privacy.apk")
        click(dialog(805).window!!.decorView, "隐私政策")
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(AppPrivacyPolicyActivity::class.java.name, intent.component!!.className)
        assertEquals("lp_app_dialog_click_privacy", task.clickTag)

        // Built from the started intent, like the detail screen.
        val privacy = Robolectric.buildActivity(AppPrivacyPolicyActivity::class.java, intent).setup().get()
        click(privacy.window.decorView, "关闭")
        assertTrue(privacy.isFinishing)
        assertEquals("lp_app_privacy_click_close", task.clickTag)
    }

    @Test
    fun theTimeoutIsScheduledWhenTheDialogMayShowAndCancelledWhenItMayNot() {
        registered(806, "http://127.0.0.1:1/timeout.apk")
        // handle(true) logs the try-show tag and schedules the timeout on the main looper.
        DownloadTimeoutCallback(0, 806).handle(true)
        assertTrue("lp_app_dialog_try_show" in tags())
        // Advancing the main looper by TIMEOUT_MS fires the timeout, which logs
        // lp_app_dialog_timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DialogManager.TIMEOUT_MS))
        assertTrue("lp_app_dialog_timeout" in tags())

        // Clearing the log means the second half sees only its own events.
        events.clear()
        DownloadTimeoutCallback(0, 806).handle(true)
        // handle(false) right after cancels the pending timeout, so the same wait logs no timeout.
        DownloadTimeoutCallback(0, 806).handle(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DialogManager.TIMEOUT_MS))
        assertFalse("lp_app_dialog_timeout" in tags())
    }
}
