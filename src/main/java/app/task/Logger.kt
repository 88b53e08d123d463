/*
 * Every line goes to Logcat under the tag "Logger": info and i both log at info level, and log
 * logs at debug. Each of the two arrays has eight slots, indexed by report slot.
 */
package app.task

import android.util.Log

/**
 * The app's own log lines.
 */
object Logger {
    private const val TAG = "Logger"

    /** Per report slot: the hash of the payload last reported (ReportTask.recordHash). */
    @JvmField
    val payloadHashes = IntArray(8)

    /** Per report slot: when that payload was reported, in ms. */
    @JvmField
    val reportTimes = LongArray(8)

    @JvmStatic
    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun info(msg: String) {
        Log.i(TAG, msg)
    }

    @JvmStatic
    fun i(msg: String) {
        Log.i(TAG, msg)
    }
}
