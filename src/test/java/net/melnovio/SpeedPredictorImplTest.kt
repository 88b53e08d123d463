/*
 * Checks three things: SpeedPredictorImpl, which feeds samples to the shared NetworkSpeedManager
 * and reads speeds back; its timer, which polls a SpeedManager; and DownloadInfoParser. The
 * manager is a singleton, so the first test clears its history before it counts samples.
 */
package net.melnovio

import com.bytedance.vcloud.iesnetworkpredictnative.NetworkSpeedManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SpeedPredictorImplTest {

    @Test
    fun updatesRecordSamplesAndTheSpeedsComeFromThem() {
        NetworkSpeedManager.getInstance().clearHistory()
        val predictor = SpeedPredictorImpl()
        // -1 means no sample yet.
        assertEquals(-1f, predictor.getLatest(), 0f)
        // Each sample's speed is the first argument × 1000 / the second: 1000 and 100 give 10000,
        // and 3000 and 100 give 30000. The 5000 with 0 is left out, since the latest stays 30000
        // and the average is (10000 + 30000) / 2 = 20000.
        predictor.update(1000, 100)
        predictor.update(3000, 100)
        predictor.update(5000, 0)
        assertEquals(30000f, predictor.getLatest(), 0.01f)
        // Index 0 is the newest sample.
        assertEquals(30000f, predictor.getSpeed(0), 0.01f)
        assertEquals(20000f, predictor.getAverage(), 0.01f)
    }

    @Test
    fun theUpdateTaskPollsTheManagerOnThePredictorsTimer() {
        val predictor = SpeedPredictorImpl()
        val polled = CountDownLatch(1)
        // The manager is swapped after construction and the timer still polls it within three
        // seconds, so each tick reads speedManager anew. The timer is cancelled so it stops with
        // the test.
        predictor.speedManager = object : SpeedManager by NetworkSpeedManager.getInstance() {
            override fun getAverageSpeed(): Double { polled.countDown(); return 0.0 }
        }
        assertTrue(polled.await(3, TimeUnit.SECONDS))
        predictor.timer.cancel()
    }

    @Test
    fun theParserKeepsEachEntrysFields() {
        val parser = DownloadInfoParser()
        // A null object leaves downloadInfos null.
        parser.parse(null)
        assertNull(parser.downloadInfos)
        parser.parse(JSONObject("""{"stream_id":"s1","downinfo":[
            {"trackType":1,"size":2048,"costTime":40,"timestamp":7,"loadType":"preload","host":"127.0.0.1"},
            {"trackType":2,"size":10}]}"""))
        assertEquals("s1", parser.streamId)
        assertEquals(2, parser.downloadInfos.size)
        val first = parser.downloadInfos[0]
        assertEquals(listOf<Any>(1, 2048L, 40L, 7L, "preload", "127.0.0.1"),
            listOf(first.trackType, first.size, first.costTime, first.timestamp, first.loadType, first.host))
        // The second entry lacks most fields and is still kept, with the fields it has.
        assertEquals(2, parser.downloadInfos[1].trackType)
        assertEquals(10L, parser.downloadInfos[1].size)
    }
}
