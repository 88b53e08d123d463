/*
 * Drives downloads end to end against a local FileServer. It covers the ad click path with its
 * confirmation dialog, DownloadManager dispatch and enqueue, and how URLs become task-map keys.
 * Dispatch puts a DownloadHandler into DownloadTaskManager's taskMap, keyed by the URL or by a
 * digest when URL key filtering is on. enqueueTask then starts the transfer, and RecordingListener
 * records the calls that waitFor polls. ApkUrlCache is checked on its own for how it names https
 * apk URLs and lets URLs with the same apk name share one digest.
 */
package app.download.runtime

import android.app.AlertDialog
import android.content.DialogInterface
import app.ads.DownloadHelper
import app.adtask.AdDownloadTask
import app.download.AppGlobals
import app.download.ApkUrlCache
import app.download.DownloadHandler
import app.download.DownloadTestSupport
import app.download.FileServer
import app.download.RecordingListener
import app.download.api.EmptyDownloadInfo
import app.download.api.EmptyDownloadStatus
import app.download.components.DownloadEventLogger
import app.download.core.DownloadContext
import app.download.tracking.DownloadTracker
import callback.ItemClickCallback
import com.ss.android.downloadlib.AdDownloadClick
import com.ss.android.socialbase.downloader.downloader.l
import com.ss.android.socialbase.downloader.jc.f
import net.melnovio.MarketUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadManagerTest : DownloadTestSupport() {
    /**
     * The 50,000 bytes cycle through 0..250, so a truncated or reordered file fails the byte
     * comparison below.
     */
    private val apk = ByteArray(50_000) { (it % 251).toByte() }

    @Test
    fun downloadButtonBootsTheLayerAndDownloadsTheApkIntoTheSaveDir() {
        FileServer(apk).use { server ->
            val task = AdDownloadTask(101, server.url("boot.apk"), "Boot", "com.example.boot", "le-101")
            val listener = RecordingListener()
            val info = EmptyDownloadInfo()
            var clicked: List<Any?>? = null
            // The click opens a dialog first, and nothing about the download is asserted until its
            // positive button is pressed.
            AdDownloadClick.onClick(app, 1, listener, task, info, EmptyDownloadStatus(),
                ItemClickCallback { t, i, _ -> clicked = listOf(t, i) })
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

            // The ItemClickCallback receives the same task and info that were passed to onClick.
            assertEquals(listOf(task, info), clicked)
            // Pressing download also wires the layer: the monitor becomes a DownloadHelper,
            // MarketUtils and DownloadEventLogger join the listeners of l.iz(app), and the
            // context's tracker is the DownloadTracker singleton.
            assertTrue(com.ss.android.socialbase.downloader.downloader.qp.monitor is DownloadHelper)
            assertTrue(l.iz(app).listeners.any { it is MarketUtils } && l.iz(app).listeners.any { it is DownloadEventLogger })
            assertSame(DownloadTracker.instance, DownloadContext.getInstance().tracker)
            // The transfer runs off the test thread, so the test waits for the listener before
            // reading the file.
            waitFor { "finished" in listener.calls }
            // The apk lands in the default save directory, named after the URL's last path
            // segment.
            assertArrayEquals(apk, File(AppGlobals.getDefaultSaveDir(), "boot.apk").readBytes())
            assertEquals(apk.size.toLong(), listener.last!!.totalBytes)
            // The last logged download_status event must carry status 5 once the download has
            // finished.
            assertEquals(5, event("download_status").getJSONObject("data").getInt("status"))
        }
    }

    @Test
    fun aNullContextIsRefused() {
        // The constructor rejects a null context at once with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { DownloadManager(null) }
    }

    @Test
    fun aKnownUrlGetsTheNewListenerAndAnEmptyUrlNothing() {
        FileServer(apk).use { server ->
            val manager = DownloadManager.getInstance(app)
            val url = server.url("known.apk")
            val first = RecordingListener()
            val second = RecordingListener()
            // The first two dispatches share one URL and ad id but use listener ids 1 and 2. The
            // third has an empty URL.
            manager.dispatchDownload(app, 1, first, AdDownloadTask(102, url, "Known", "com.example.known", "le"))
            manager.dispatchDownload(app, 2, second, AdDownloadTask(102, url, "Known", "com.example.known", "le"))
            manager.dispatchDownload(app, 3, RecordingListener(), AdDownloadTask(103, "", "None", "com.example.none", "le"))
            // One enqueue for the shared URL is enough to start the transfer that both listeners
            // hear.
            manager.enqueueTask(url, 102, 0, EmptyDownloadInfo(), EmptyDownloadStatus())
            drainWorker()

            // Both listeners sit on the single handler keyed by the URL, under the ids given to
            // dispatchDownload.
            val handler = DownloadTaskManager.getInstance().taskMap[url] as DownloadHandler
            assertEquals(setOf(1, 2), handler.listenerMap.keys)
            // Dispatching the empty URL left no entry under the empty key.
            assertFalse(DownloadTaskManager.getInstance().taskMap.containsKey(""))
            waitFor { "finished" in first.calls && "finished" in second.calls }
        }
    }

    @Test
    fun withUrlKeyFilteringAnHttpsApkIsKeyedByItsDigest() {
        // This setting turns on digest keys. The URL below is https and ends in .apk, so it
        // qualifies.
        settings("filter_download_url_key" to 1)
        // No server is started, because the key is computed at dispatch and no transfer is needed.
        val url = "https://127.0.0.1:1/a/game.apk?x=1"
        val task = AdDownloadTask(104, url, "Game", "com.example.game", "le")
        DownloadManager.getInstance(app).dispatchDownload(app, 1, RecordingListener(), task)
        drainWorker()

        // The digest key, traced: the last path segment game.apk (the query is dropped) joined
        // with the package name, passed to f.nr.
        val digest = f.nr("game.apk" + "com.example.game")
        assertTrue(DownloadTaskManager.getInstance().taskMap[digest] is DownloadHandler)
        // The task's fileName is also rewritten to the digest.
        assertEquals(digest, task.fileName)
        // findTaskByUrl maps the original URL back through the cached digest to the same handler.
        assertSame(DownloadTaskManager.getInstance().taskMap[digest], DownloadTaskManager.getInstance().findTaskByUrl(url))
        // an uncached URL is looked up by itself, not by a null key
        assertNull(DownloadTaskManager.getInstance().findTaskByUrl("https://127.0.0.1:1/other.apk"))
    }

    @Test
    fun apkNamesAreHttpsApkLastSegmentsAndASharedNameSharesTheDigest() {
        val cache = ApkUrlCache()
        // parseApkName accepts https URLs only, matches the .apk suffix case-sensitively and
        // strips the query string.
        assertEquals("app.apk", cache.parseApkName("https://h/a/app.apk?x=1"))
        assertNull(cache.parseApkName("http://h/a/app.apk"))
        assertNull(cache.parseApkName("https://h/a/app.APK"))

        // Caching d1 and then parsing that URL files the name app.apk under d1. A later URL with
        // the same apk name then resolves to d1 even though it was cached as d2.
        cache.urlToDigest["https://h/a/app.apk"] = "d1"
        cache.parseApkName("https://h/a/app.apk")
        cache.urlToDigest["https://h/b/app.apk"] = "d2"
        // resolveFileName prefers the digest shared through the apk name over the URL's own entry.
        assertEquals("d1", cache.resolveFileName("https://h/b/app.apk"))
        // a cached URL that is no https apk keeps its own digest
        cache.urlToDigest["http://h/page"] = "d3"
        assertEquals("d3", cache.resolveFileName("http://h/page"))
    }
}
