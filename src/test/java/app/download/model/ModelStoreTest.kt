/*
 * Exercises the shared DownloadModelStore instance: a model added through addModel is persisted by
 * a worker step, read back by StoreLoader after its in-memory copy is dropped, and erased by
 * RemoveEventsRunnable. It also covers lookups by download id, extra JSON and log extra, snapshots
 * of what a DownloadHandler bound, and Md5CachePersister writing under the ad id. Every test works
 * on the singleton and the app from DownloadTestSupport, so each step relies on the state the
 * previous call left.
 */
package app.download.model

import app.adtask.AdDownloadTask
import app.download.DownloadHandler
import app.download.DownloadTestSupport
import app.download.api.EmptyDownloadInfo
import app.download.api.EmptyDownloadStatus
import app.download.runtime.Md5CachePersister
import com.bytedance.sdk.openadsdk.ats.qp as Prefs
import com.ss.android.socialbase.downloader.jc.f
import com.ss.android.socialbase.downloader.l.qp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelStoreTest : DownloadTestSupport() {
    /**
     * This is the singleton, not a fresh store, so each test uses its own ad id (501 to 505) to
     * keep lookups from colliding.
     */
    private val store = DownloadModelStore.InstanceHolder.instance
    /**
     * This is a getter, so every read calls Prefs.b again instead of holding one handle for the
     * whole test.
     */
    private val prefs get() = Prefs.b(app, "sp_ad_download_event", 0)

    @Test
    fun anAddedModelIsSavedLoadedBackAndRemoved() {
        store.addModel(AdDownloadInfo(7, 501, 0, "com.example.s", "Saved", "le-501", "s.apk"))
        // addModel writes through a worker, so draining it makes the persisted entry visible; the
        // key is the ad id as a string.
        drainWorker()
        assertTrue(prefs.contains("501"))

        // Dropping the in-memory model and clearing loaded means the values checked below must
        // come from what StoreLoader reads back from storage.
        store.models.remove(501L)
        store.loaded = false
        StoreLoader(store).run()
        assertEquals("le-501", store.getModel(501).logExtra)
        assertEquals(7L, store.getModel(501).downloadId)

        RemoveEventsRunnable(arrayListOf("501")).run()
        assertFalse(prefs.contains("501"))
    }

    @Test
    fun aModelIsFoundByDownloadIdThenExtraThenLogExtra() {
        val model = AdDownloadInfo(8, 502, 0, "com.example.f", "Found", "le-502", "f.apk")
        store.addModel(model)
        // The lookup order, traced: id 8 matches downloadId directly. With id 99, the value 502 in
        // the extra JSON matches the ad id. Failing both, logExtra le-502 matches. A logExtra of
        // other matches nothing and gives null.
        assertSame(model, store.findModel(qp().apply { id = 8 }))
        assertSame(model, store.findModel(qp().apply { id = 99; extra = "{\"extra\":502}" }))
        assertSame(model, store.findModel(qp().apply { id = 99; logExtra = "le-502" }))
        assertNull(store.findModel(qp().apply { id = 99; logExtra = "other" }))
    }

    @Test
    fun aSnapshotHoldsWhatTheHandlerBound() {
        // No server is started for this URL, because the test checks what is bound, not a
        // download.
        val task = AdDownloadTask(503, "http://127.0.0.1:1/snap.apk", "Snap", "com.example.snap", "le")
        val info = EmptyDownloadInfo()
        val status = EmptyDownloadStatus()
        DownloadHandler().getDownloader(app).apply { setTask(task); setInfo(info); setStatus(status) }
        // buildSnapshot gathers the task, info and status bound for ad id 503, and the assertions
        // expect those same objects.
        val snapshot = store.buildSnapshot(503)
        assertSame(task, snapshot.task)
        assertSame(info, snapshot.info)
        assertSame(status, snapshot.status)
        // An ad id with nothing bound gives an empty snapshot rather than null.
        assertTrue(store.buildSnapshot(504).isEmpty())
    }

    @Test
    fun theMd5OfASourceIsSavedUnderTheAdId() {
        // run is called on the test thread, so the write can be checked at once without draining a
        // worker.
        Md5CachePersister(AdDownloadInfo().apply { adId = 505 }, "source").run()
        // The value is stored under the ad id 505 as a string and equals f.nr applied to the same
        // source text.
        assertEquals(f.nr("source"), Prefs.b(app, "sp_ttdownloader_md5", 0).getString("505", null))
    }
}
