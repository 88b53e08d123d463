/*
 * Checks how MiuiMarketResponseCallback handles replies to a compliance POST sent through the
 * network helper from AppGlobals, along with MiuiMarketCompliance's failure count. A reply
 * carrying a download URL passes it to onSuccess. A refused package, an empty reply, a reply
 * without a URL, or text that is not JSON calls onFailure, and the first three log
 * get_miui_market_compliance_error with distinct fail codes. MarketComplianceServer is a local
 * backend set up with a map from package to URL.
 */
package app.download.ui

import android.os.Looper
import app.download.AppGlobals
import app.download.DownloadHandler
import app.download.DownloadTestSupport
import app.download.model.DownloadModelStore
import marketcompliance.MarketComplianceServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class MarketComplianceTest : DownloadTestSupport() {
    /**
     * A thread-safe list, because the callback fires off the test thread while waitFor reads it.
     */
    private val results = CopyOnWriteArrayList<String>()
    private val caller = object : DownloadHandler.Callback {
        override fun onSuccess(url: String) { results += "success $url" }
        override fun onFailure() { results += "failure" }
    }

    private fun request(url: String) {
        val body = """{"package_name":"com.example.market"}""".toByteArray()
        // The snapshot is built for ad id 901 and handed to the callback along with the URL and
        // body.
        val snapshot = DownloadModelStore.InstanceHolder.instance.buildSnapshot(901)
        // Because the callback receives the URL and body, a network failure can be retried with
        // the same request.
        AppGlobals.getNetworkHelper().post(url, body, "application/json; charset=utf-8", 0,
            MiuiMarketResponseCallback(caller, MiuiMarketCompliance.Holder.instance, snapshot, url, body))
    }

    /**
     * Reads the fail code from the most recent error event's data.
     */
    private fun failCode() = event("get_miui_market_compliance_error").getJSONObject("data").getInt("download_miui_market_fail_code")

    @Test
    fun theBackendsDownloadUrlGoesToTheCaller() {
        val server = MarketComplianceServer.start(mapOf("com.example.market" to "http://127.0.0.1:1/market.apk"))
        try {
            request(MarketComplianceServer.url(server))
            waitFor { results.isNotEmpty() }
            assertEquals(listOf("success http://127.0.0.1:1/market.apk"), results)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun aRefusedPackageAnEmptyReplyAndAReplyWithoutUrlAreFailures() {
        // An empty map leaves the server with no URL for com.example.market, and that refusal is
        // logged as code 403.
        val server = MarketComplianceServer.start(emptyMap())
        try {
            request(MarketComplianceServer.url(server))
            waitFor { results.isNotEmpty() }
            assertEquals(403, failCode())
        } finally {
            server.stop(0)
        }
        // Called directly, without the network, to feed replies one at a time.
        val callback = MiuiMarketResponseCallback(caller, MiuiMarketCompliance(),
            DownloadModelStore.InstanceHolder.instance.buildSnapshot(901), "u", ByteArray(0))
        // Traced: an empty string gives 404, JSON without a url gives 405, and text that is not
        // JSON still fails. Each adds one failure, making four together with the refused request.
        callback.onResponse("")
        assertEquals(404, failCode())
        callback.onResponse("""{"code":0}""")
        assertEquals(405, failCode())
        callback.onResponse("not json")
        assertEquals(listOf("failure", "failure", "failure", "failure"), results)
    }

    @Test
    fun aNetworkErrorIsRetriedSixTimesThenToastedAndReported() {
        // No server listens on this address, so every attempt fails and the callback retries until
        // it gives up.
        request("http://127.0.0.1:1/compliance")
        waitFor { results.isNotEmpty() }
        // The toast is posted to the main looper, so the looper is idled before the latest toast
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("当前网络不佳，请稍后再试", ShadowToast.getTextOfLatestToast())
        assertEquals(402, failCode())
        assertEquals(listOf("failure"), results)
        // failCount is back to 0 once the retries are used up, so a later request starts counting
        // afresh.
        assertEquals(0, MiuiMarketCompliance.Holder.instance.failCount.get())
    }
}
