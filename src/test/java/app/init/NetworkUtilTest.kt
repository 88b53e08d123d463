/*
 * Runs NetworkUtil against a local CrashCollectorServer to check the session request built from
 * the stored InitParams, then against an unreachable address to show that errors do not escape
 * run.
 */
package app.init

import crashcollector.CrashCollectorServer
import core.InitParams
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import session.NetworkParams

@RunWith(RobolectricTestRunner::class)
class NetworkUtilTest {

    @Test
    fun postsTheInitParamsToTheSessionUrlAndSwallowsErrors() {
        AppContextHolder.initParams = InitParams(RuntimeEnvironment.getApplication(), TestParams("4321"))
        val collector = CrashCollectorServer.start()
        try {
            NetworkUtil(NetworkParams()).run()
            // Exactly one request arrives: a session path starting with the android platform query
            // and ending with the aid, its JSON body carrying the params' channel.
            val ping = collector.requests.single()
            assertTrue(ping.path.startsWith("/monitor/collect/c/session?device_platform=android"))
            assertTrue(ping.path.endsWith("&aid=4321"))
            assertEquals("test", JSONObject(ping.body).getString("channel"))
        } finally {
            collector.stop()
        }
        // Nothing listens at this address; run must return without throwing, and the property is
        // cleared afterwards.
        System.setProperty(CrashCollectorServer.BASE_URL_PROPERTY, "http://127.0.0.1:1")
        try {
            NetworkUtil(NetworkParams()).run()
        } finally {
            System.clearProperty(CrashCollectorServer.BASE_URL_PROPERTY)
        }
    }
}
