/*
 * Feeds status changes through DownloadTask.MessageForwarder into a DownloadHandler's
 * statusHandler and checks what the RecordingListener and the recorded events see. Each test
 * builds a handler for its own ad id with a URL on local port 1, and drives it through status
 * messages only, never through a real download. deliver idles the main looper so the posted
 * message is handled before the assertions run.
 */
package app.download

import android.content.pm.PackageInfo
import android.os.Looper
import app.adtask.AdDownloadTask
import app.download.model.DownloadModelStore
import appmarket.MessageSender
import com.bytedance.sdk.openadsdk.ats.qp as Prefs
import com.ss.android.socialbase.downloader.l.qp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Status changes, as the downloader hands them to MessageForwarder, reach events and listeners. */
@RunWith(RobolectricTestRunner::class)
class DownloadTaskTest : DownloadTestSupport() {
    private val listener = RecordingListener()

    private fun handler(adId: Long): DownloadHandler {
        val handler = DownloadHandler().getDownloader(app)
        // The task's last argument, le-<id>, reappears as logExtra in the stored model after a
        // failure.
        handler.setTask(AdDownloadTask(adId, "http://127.0.0.1:1/p$adId.apk", "P$adId", "com.example.p$adId", "le-$adId"))
        handler.setListener(1, listener)
        return handler
    }

    /** Sets the status as the downloader does, calls the forwarder's method for it and runs the main looper. */
    private fun deliver(handler: DownloadHandler, status: Int, call: DownloadTask.MessageForwarder.(qp) -> Unit): qp {
        // 300 of 1200 bytes is why the listener sees a percent of 25.
        val info = qp().apply { id = handler.adId.toInt(); this.status = status; curBytes = 300; totalBytes = 1200 }
        DownloadTask.MessageForwarder(MessageSender(handler.statusHandler)).call(info)
        shadowOf(Looper.getMainLooper()).idle()
        return info
    }

    /**
     * Reads the status from the most recent download_status event.
     */
    private fun reportedStatus() = event("download_status").getJSONObject("data").getInt("status")

    @Test
    fun activeAndPausedStatusesReachListenersWithTheirPercent() {
        val handler = handler(301)
        // Downloader status 4 reaches the listener as active and is reported as status 3.
        deliver(handler, 4) { qp(it) }
        assertEquals("active 25", listener.calls.last())
        assertEquals(3, reportedStatus())

        // Status -2 is reported as 4, and the model passed to the listener carries 300 bytes.
        deliver(handler, -2) { yo(it) }
        assertEquals("paused 25", listener.calls.last())
        assertEquals(4, reportedStatus())
        assertEquals(300L, listener.last!!.currentBytes)
    }

    @Test
    fun pauseOptimiseShowsTheSquareRootOfThePercent() {
        settings("pause_optimise_switch" to 1, "pause_optimise_pretend_download_percent_switch" to 1)
        // With both pause switches on, a paused 25 percent is shown as 50.
        deliver(handler(302), -2) { yo(it) }
        assertEquals("paused 50", listener.calls.last())
    }

    @Test
    fun aFailureIsAClickEventWithASavedRecord() {
        // Status -1 gives a failed call, an ad_event with event_type 2 and a stored model.
        deliver(handler(303), -1) { b(it, null) }
        assertEquals("failed", listener.calls.last())
        assertEquals(2, event("ad_event").getJSONObject("data").getInt("event_type"))
        assertEquals("le-303", DownloadModelStore.InstanceHolder.instance.getModel(303).logExtra)
        // drainWorker runs before the sp_ad_download_event check, so work handed to the worker has
        // finished first.
        drainWorker()
        assertTrue(Prefs.b(app, "sp_ad_download_event", 0).contains("303"))
    }

    @Test
    fun aFinishedDownloadIsReportedUntilTheAppIsInstalled() {
        val handler = handler(304)
        // Status -3 gives finished and is reported as 5.
        deliver(handler, -3) { nr(it) }
        assertEquals("finished", listener.calls.last())
        assertEquals(5, reportedStatus())

        // Once a package with the task's name is installed, a repeated finish sends no
        // download_status. Status -4 then gives installed with a model whose status is -3.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.p304" })
        events.clear()
        deliver(handler, -3) { nr(it) }
        assertFalse("download_status" in tags())
        deliver(handler, -4) { f(it) }
        assertEquals("installed", listener.calls.last())
        assertEquals(-3, listener.last!!.status)
    }

    @Test
    fun aMessageWhoseStatusTheDownloadHasLeftIsDropped() {
        val handler = handler(305)
        val info = qp().apply { id = 305; status = -3; curBytes = 1200; totalBytes = 1200 }
        // arg1 of 4 asks for the active path, but the info already has status -3, so handleMessage
        // drops it and the listener hears nothing.
        handler.statusHandler.handleMessage(android.os.Message.obtain().apply { what = 3; arg1 = 4; obj = info })
        assertTrue(listener.calls.isEmpty())
    }
}
