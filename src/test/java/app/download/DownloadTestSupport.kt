/*
 * Shared test support for the download layer: a loopback HTTP server that can stall partway
 * through a body, a listener that records its calls as text, and a base class. Before each test
 * the base class points AppGlobals at a replaceable settings object and an event list, and
 * afterwards it unhooks them. waitFor and drainWorker let tests wait for background work while
 * keeping the Robolectric main looper running, which is where posted callbacks are delivered.
 */
package app.download

import android.app.Application
import android.os.Looper
import app.config.DownloadEventListener
import app.config.SettingsProvider
import app.download.api.DownloadListener
import app.download.api.DownloadStatus
import app.download.runtime.DownloadManager
import app.download.runtime.TaskExecutor
import com.sun.net.httpserver.HttpServer
import downloadmodel.DownloadModel
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Serves [body] at every path on 127.0.0.1, honouring "Range: bytes=N-". With [stallAt], the first
 * response stops after that many bytes until [release] is called.
 */
class FileServer(val body: ByteArray, private val stallAt: Int = -1) : AutoCloseable {
    /**
     * Port 0 lets the system choose a free port; url reads back the port actually bound.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * The latch is counted down only once. After release, every later stall point passes at once.
     */
    private val gate = CountDownLatch(1)
    /**
     * Stores each request's Range header, or "none" when absent, so tests can check the offset a
     * resume asked for.
     */
    val ranges = CopyOnWriteArrayList<String>()

    init {
        server.createContext("/") { ex ->
            val range: String? = ex.requestHeaders.getFirst("Range")
            ranges += range ?: "none"
            // "bytes=20000-" gives 20000, and a missing header gives 0.
            val from = range?.removePrefix("bytes=")?.removeSuffix("-")?.toInt() ?: 0
            // A range past 0 is answered with 206, otherwise 200. The length is what remains, for
            // example 40,000 of a 60,000-byte body from offset 20,000.
            ex.sendResponseHeaders(if (from > 0) 206 else 200, (body.size - from).toLong())
            ex.responseBody.use { out ->
                if (stallAt in (from + 1) until body.size) {
                    out.write(body, from, stallAt - from)
                    out.flush()
                    // The five-second limit lets a test that never calls release still finish.
                    gate.await(5, TimeUnit.SECONDS)
                    out.write(body, stallAt, body.size - stallAt)
                } else {
                    out.write(body, from, body.size - from)
                }
            }
        }
        // A cached pool means a stalled response does not hold up the next request.
        server.executor = java.util.concurrent.Executors.newCachedThreadPool()
        server.start()
    }

    fun url(path: String) = "http://127.0.0.1:${server.address.port}/$path"

    fun release() = gate.countDown()

    override fun close() {
        // Releasing before stopping keeps a handler thread from staying blocked on the latch.
        release()
        server.stop(0)
    }
}

/** Records what a download listener is told, one line per call. */
class RecordingListener : DownloadListener {
    /**
     * Thread-safe storage, because callbacks may be written from threads other than the one the
     * test reads on.
     */
    val calls = CopyOnWriteArrayList<String>()
    @Volatile var last: DownloadModel? = null

    override fun onStart() { calls += "start" }
    override fun onDownloadActive(model: DownloadModel, percent: Int) { last = model; calls += "active $percent" }
    override fun onDownloadFailed(model: DownloadModel) { last = model; calls += "failed" }
    override fun onDownloadFinished(model: DownloadModel) { last = model; calls += "finished" }
    override fun onDownloadPaused(model: DownloadModel, percent: Int) { last = model; calls += "paused $percent" }
    override fun onDownloadStart(task: app.download.api.DownloadTask, status: DownloadStatus?) { calls += "download start" }
    override fun onInstalled(model: DownloadModel) { last = model; calls += "installed" }
}

/** Context, settings and an event recorder for the download layer's tests. */
abstract class DownloadTestSupport {
    val app: Application get() = RuntimeEnvironment.getApplication()
    val events = CopyOnWriteArrayList<JSONObject>()
    /**
     * The provider reads this field on every call, so calling settings partway through a test
     * takes effect immediately.
     */
    private var settings = JSONObject()

    @Before
    fun setUpDownloadLayer() {
        AppGlobals.appContext = app
        AppGlobals.settingsProvider = SettingsProvider { settings }
        AppGlobals.eventListener = DownloadEventListener { events += it }
        DownloadManager.getInstance(app)
    }

    @After
    fun tearDownDownloadLayer() {
        AppGlobals.settingsProvider = null
        AppGlobals.eventListener = null
        // The notifier is cleared as well, even though setup never sets it, so a value installed
        // by one test does not carry into the next.
        AppGlobals.notifier = null
    }

    fun settings(vararg pairs: Pair<String, Any>) {
        settings = JSONObject(pairs.toMap())
    }

    /** The tags of the recorded events. */
    fun tags() = events.map { it.optString("tag") }

    /**
     * Returns the most recent event with the tag and throws NoSuchElementException when there is
     * none.
     */
    fun event(tag: String) = events.last { it.optString("tag") == tag }

    /** Runs the main looper until [done] holds, for at most five seconds. */
    fun waitFor(done: () -> Boolean) {
        // Checks every 10 ms and idles the main looper each time. After five seconds, check throws
        // IllegalStateException with "timed out".
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        check(done()) { "timed out" }
    }

    /** Waits until the download layer's worker has run what was handed to it. */
    fun drainWorker() {
        val latch = CountDownLatch(1)
        // The countdown is queued on the same TaskExecutor, and the main looper is idled
        // afterwards so anything that work posted back also runs.
        TaskExecutor.InstanceHolder.instance.execute({ latch.countDown() }, true)
        check(latch.await(5, TimeUnit.SECONDS))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
