/*
 * Checks DownloadServiceConnector's request queue around binding a remote service. enqueue binds
 * first when needed, queues while a connection is pending, or sends over the binder once
 * connected, and onServiceConnected flushes queued requests in order. RecordingBinder plays the
 * service side and reads each parcel the way the connector writes it. The last test registers a
 * matching service with Robolectric's package manager so that bind succeeds.
 */
package app.download.service

import android.content.ComponentName
import android.content.IntentFilter
import android.os.Binder
import android.os.Parcel
import app.download.DownloadTestSupport
import com.ss.android.downloadlib.b.b.iz
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServiceConnectorTest : DownloadTestSupport() {

    /** A remote service's binder: records each request's transaction code, package and tag. */
    private class RecordingBinder : Binder() {
        /**
         * Each entry is the transaction code followed by the two strings read from the parcel.
         */
        val received = mutableListOf<String>()
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // Parcels not written under the stub's interface descriptor throw here instead of
            // being recorded.
            data.enforceInterface(IDownloadService.DownloadServiceStub.descriptor)
            // The leading int marks a present request, and only then are the package and tag
            // strings read.
            if (data.readInt() == 1) received += "$code ${data.readString()} ${data.readString()}"
            reply?.writeNoException()
            return true
        }
    }

    /**
     * OooO0o carries the tag that RecordingBinder reads back as the second string.
     */
    private fun request(tag: String) = iz().apply { OooO0o = tag }

    @Test
    fun withNoMatchingServiceBindFailsAndTheRequestIsDropped() {
        val connector = DownloadServiceConnector()
        // no bind(ctx) yet: enqueue binds with the application context
        connector.enqueue(request("dropped"))
        // With the bind failing, the request is not kept in pendingRequests.
        assertTrue(connector.pendingRequests.isEmpty())
        assertFalse(connector.bind(app, false))
        // The bind made by enqueue recorded the application's package name in appPackage.
        assertEquals(app.packageName, DownloadServiceConnector.appPackage)
    }

    @Test
    fun requestsQueuedWhileConnectingGoOverTheBinderOnConnectAndLaterOnesAtOnce() {
        val connector = DownloadServiceConnector()
        connector.bind(app, false)
        // Forcing the in-progress state makes the next request queue instead of being sent.
        connector.connecting = true
        connector.enqueue(request("queued"))
        assertEquals(1, connector.pendingRequests.size)

        val binder = RecordingBinder()
        // Connecting flushes the queued request over the binder.
        connector.serviceConnection.onServiceConnected(ComponentName("market", "Service"), binder)
        // Once connected, a new request goes straight over the binder, after the queued one.
        connector.enqueue(request("direct"))
        val pkg = app.packageName
        // Both go out as transaction code 1, and the order shows the queued request first.
        assertEquals(listOf("1 $pkg queued", "1 $pkg direct"), binder.received)
        assertTrue(connector.pendingRequests.isEmpty())
    }

    @Test
    fun oneBindAndTwoEarlyRequestsMakeOneConnection() {
        val service = ComponentName(app.packageName, "DownloadService")
        // A service matching the action and package is what makes bind succeed.
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter("test.download"))
        DownloadServiceConnector.serviceAction = "test.download"
        DownloadServiceConnector.servicePackage = app.packageName
        try {
            val connector = DownloadServiceConnector()
            assertTrue(connector.bind(app, false))
            connector.enqueue(request("a"))
            connector.enqueue(request("b"))
            // The two requests made while connecting reuse the single binding instead of binding
            // again.
            assertEquals(1, shadowOf(app).boundServiceConnections.size)
            assertEquals(2, connector.pendingRequests.size)
        } finally {
            // serviceAction is static, so it is reset to keep later tests from finding this
            // service.
            DownloadServiceConnector.serviceAction = ""
        }
    }
}
