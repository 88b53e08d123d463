/*
 * Exercises the callbacks around a download's life: pausing and resuming, a Wi-Fi reservation,
 * deleting a reserved download, failure and storage-permission notices, market and deep-link
 * results, and the content-length listener. Tests that really download use a FileServer and wait
 * with waitFor. The others use a URL on local port 1, set up the handler's state by hand and call
 * the callback directly, then idle the main looper before asserting.
 */
package app.download

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import app.adtask.AdDownloadTask
import app.download.model.AdDownloadInfo
import app.download.model.DownloadModelStore
import app.download.runtime.DownloadTaskManager
import app.download.task.NativeDownloadTask
import com.ss.android.socialbase.downloader.l.qp
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PauseResumeDeleteTest : DownloadTestSupport() {
    /**
     * The pattern repeats every 253 bytes, so bytes joined at a wrong offset differ from the
     * original and assertArrayEquals catches them.
     */
    private val apk = ByteArray(60_000) { (it % 253).toByte() }
    private val listener = RecordingListener()

    private fun handler(task: app.download.api.DownloadTask): DownloadHandler {
        val handler = DownloadHandler().getDownloader(app)
        handler.setTask(task)
        handler.setListener(1, listener)
        return handler
    }

    private fun task(id: Long, url: String) = AdDownloadTask(id, url, "App$id", "com.example.a$id", "le-$id")

    private fun file(handler: DownloadHandler) = File(handler.downloadInfo.g(), handler.downloadInfo.am())

    @Test
    fun confirmingThePauseDialogResumesFromTheSavedBytes() {
        // The first response stops after 20,000 bytes until release, which gives the pause a known
        // point to happen at.
        FileServer(apk, stallAt = 20_000).use { server ->
            val handler = handler(task(401, server.url("pause.apk")))
            handler.b(false)
            waitFor { handler.downloadInfo.a() >= 20_000 }
            // Pausing comes before release, so the stalled response ends only after the pause is
            // requested.
            handler.setPaused(true)
            server.release()
            waitFor { listener.calls.any { it.startsWith("paused") } }
            // The saved file length is the offset the resume must request.
            val saved = file(handler).length()

            handler.startDownload(false, true)
            waitFor { "finished" in listener.calls }
            // The last request must ask for bytes from the saved length onward, and the joined
            // file must equal the whole body.
            assertEquals("bytes=$saved-", server.ranges.last())
            assertArrayEquals(apk, file(handler).readBytes())
            assertTrue(DownloadModelStore.InstanceHolder.instance.getModel(401).pauseTime > 0)
        }
    }

    @Test
    fun onWifiAReservedDownloadDropsItsReservationInsteadOfRestarting() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Makes the active network a connected Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val handler = handler(task(402, "http://127.0.0.1:1/wifi.apk"))
        handler.downloadInfo = qp().apply { id = 402; status = -2; reserveWifi = true }
        // On Wi-Fi, confirming drops the reservation and sends pause_reserve_wifi_cancel_on_wifi,
        // while the status stays -2 instead of restarting.
        PauseCallback(handler, 402, true, AdDownloadInfo().apply { adId = 402 }, 0).onConfirmed(AdDownloadInfo())
        assertFalse(handler.downloadInfo.vr())
        assertTrue("pause_reserve_wifi_cancel_on_wifi" in tags())
        assertEquals(-2, handler.downloadInfo.yk())
    }

    @Test
    fun deletingAReservedDownloadReportsThenDeletesItsFile() {
        FileServer(apk).use { server ->
            val handler = handler(task(403, server.url("delete.apk")))
            handler.b(false)
            waitFor { "finished" in listener.calls }
            // Deleting after the download has finished sends cancel_pause_reserve_wifi_delete,
            // removes the file and leaves "start" as the listener's last call.
            ReserveWifiDeleteCallback(AdDownloadInfo().apply { adId = 403 }, HandlerDeleteAction(handler)).delete()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("cancel_pause_reserve_wifi_delete" in tags())
            assertFalse(file(handler).exists())
            assertEquals("start", listener.calls.last())
        }
    }

    @Test
    fun aFailureNoticeToastsAndResetsTheListeners() {
        val url = "http://127.0.0.1:1/fail.apk"
        val handler = handler(task(404, url))
        handler.downloadInfo = qp().apply { id = 404; status = -1 }
        // The notifier finds the handler through this URL key in taskMap.
        DownloadTaskManager.getInstance().taskMap[url] = handler
        DownloadFailNotifier(url).run()
        // After the toast, the listener has only "start" and the status has become -4.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("下载失败，请重试！", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("start"), listener.calls)
        assertEquals(-4, handler.downloadInfo.yk())
    }

    @Test
    fun aDeniedStoragePermissionToastsReportsAndTellsTheRequester() {
        val told = mutableListOf<String>()
        val handler = handler(task(405, "http://127.0.0.1:1/storage.apk"))
        // The wrapped callback passes both onError and onCancel through in order, shows the
        // permission toast and reports download_status with status 1.
        val callback = NullSafeCallback(StorageDeniedCallback(handler.statusHandler, object : DownloadConfig.Callback {
            override fun onError(reason: String) { told += "error $reason" }
            override fun onCancel() { told += "cancel" }
        }))
        callback.onError("denied")
        callback.onCancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("您已禁止使用存储权限，请授权后再下载", ShadowToast.getTextOfLatestToast())
        assertEquals(1, event("download_status").getJSONObject("data").getInt("status"))
        assertEquals(listOf("error denied", "cancel"), told)
    }

    @Test
    fun marketAndDeepLinkResultsAreReportedAndAFailedMarketFallsBackToTheDownload() {
        FileServer(apk).use { server ->
            val task = NativeDownloadTask(406, server.url("market.apk"), "Market", "com.example.m", "le")
            val handler = handler(task)
            val registry = PendingTaskRegistry()
            // A failed result for action 4 sets task.state to 3, reports reason 2, and then starts
            // and finishes the real download.
            DownloadActionHandler(registry, handler, 4, task).onResult(false)
            assertEquals(3, task.state)
            assertEquals(2, event("download_action_result").getJSONObject("data").getInt("reason"))
            waitFor { "finished" in listener.calls }
            assertEquals("download start", listener.calls.first())

            var ran = false
            // A failed result for action 7 runs the pending task registered for the id through the
            // main looper. A successful result sends an ad_event with event_type 1.
            registry.pendingTasks[406L] = Runnable { ran = true }
            DownloadActionHandler(registry, handler, 7, task).onResult(false)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(ran)
            DownloadActionHandler(registry, handler, 7, task).onResult(true)
            assertEquals(1, event("ad_event").getJSONObject("data").getInt("event_type"))
        }
    }

    @Test
    fun theContentLengthIsReadOnce() {
        val owner = DownloadOwner()
        val info = qp()
        val cb = DownloadOwner.OwnerCallback(owner, 407, info, task(407, "http://127.0.0.1:1/size.apk"), null)
        ContentLengthListener(owner, cb).b(mapOf("Content-Length" to "1048576"))
        // The second header, with a length of 5, does not replace the value taken from the first.
        ContentLengthListener(owner, cb).b(mapOf("Content-Length" to "5"))
        assertEquals(1_048_576L, info.ig())
    }
}
