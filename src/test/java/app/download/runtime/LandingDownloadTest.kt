/*
 * Tests LandingDownloadHandler, which uses task state and settings to confirm a download in a
 * dialog, bind it at once, or resume a known one. execute returns the dialog it shows, or null
 * when it goes ahead without one. Binding stores the DownloadInfo in DownloadModelStore's handlers
 * under the ad id, and the dialog's buttons log show, confirm and cancel tags.
 */
package app.download.runtime

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import app.adtask.AdDownloadTask
import app.download.DownloadTestSupport
import app.download.FileServer
import app.download.RecordingListener
import app.download.api.EmptyDownloadInfo
import app.download.api.EmptyDownloadStatus
import app.download.model.DownloadModelStore
import com.ss.android.socialbase.downloader.downloader.l
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LandingDownloadTest : DownloadTestSupport() {
    /**
     * Lazy, so the activity is built on first use inside a test rather than when the class is
     * constructed.
     */
    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    /**
     * One info instance is shared by every call, so assertSame can prove it was stored as given.
     */
    private val info = EmptyDownloadInfo()
    private val listener = RecordingListener()

    /**
     * Only the task varies between tests, and the listener is registered under id 1.
     */
    private fun landing(task: AdDownloadTask) =
        LandingDownloadHandler(LinkCallback(), activity, null, false, task, info, EmptyDownloadStatus(), listener, 1, null)

    @Test
    fun aNewAppIsConfirmedInADialogBeforeItsDownloadIsBound() {
        FileServer(ByteArray(1000)).use { server ->
            val task = AdDownloadTask(701, server.url("landing.apk"), "Landing", "com.example.landing", "le")
            // With no download known for this id, execute returns the confirmation dialog instead
            // of binding.
            val dialog = landing(task).execute() as AlertDialog
            assertEquals("确认要下载此应用吗？", shadowOf(dialog).message)
            assertEquals("Landing", shadowOf(dialog).title)
            assertEquals("确认", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
            assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
            // The show tag is logged as soon as the dialog appears, before any button is pressed.
            assertTrue("landing_download_dialog_show" in tags())

            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The bind and the confirm log run on the worker, so it is drained first.
            drainWorker()
            assertTrue("landing_download_dialog_confirm" in tags())
            // The info is bound under the ad id as a Long key.
            assertSame(info, DownloadModelStore.InstanceHolder.instance.handlers[701L])
            waitFor { "finished" in listener.calls }
        }
    }

    @Test
    fun cancellingTheDialogIsReportedAndNothingIsDownloaded() {
        val task = AdDownloadTask(702, "http://127.0.0.1:1/cancel.apk", "Cancel", "com.example.cancel", "le")
        (landing(task).execute() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Cancelling logs its tag and starts no download, so l.iz(app) has no entry for the URL.
        drainWorker()
        assertTrue("landing_download_dialog_cancel" in tags())
        assertNull(l.iz(app).iz(task.url, null))
    }

    @Test
    fun withTheDialogDisabledTheDownloadIsBoundAtOnce() {
        settings("disable_lp_dialog" to 1)
        val task = AdDownloadTask(703, "http://127.0.0.1:1/direct.apk", "Direct", "com.example.direct", "le")
        // With disable_lp_dialog set, execute shows nothing and returns null.
        assertNull(landing(task).execute())
        drainWorker()
        assertTrue("landing_download_dialog_show" !in tags())
        assertSame(info, DownloadModelStore.InstanceHolder.instance.handlers[703L])
    }

    @Test
    fun aKnownIdResumesItsDownload() {
        FileServer(ByteArray(1000)).use { server ->
            val task = AdDownloadTask(704, server.url("known.apk"), "Known", "com.example.known", "le")
            // Dispatching and enqueuing first makes ad id 704 known before the landing handler
            // runs.
            DownloadManager.getInstance(app).dispatchDownload(app, 1, listener, task)
            DownloadManager.getInstance(app).enqueueTask(task.url, 704, 0, info, EmptyDownloadStatus())
            waitFor { "finished" in listener.calls }
            // A known id makes execute return null and resume, which the listener records as a new
            // download start after finished.
            assertNull(landing(task).execute())
            assertEquals("download start", listener.calls.last())
        }
    }
}
