package app.task

import android.util.Log

/**
 * The app's log lines, under the tag "Logger": log at debug level, info and i at info level.
 */
object Logger {
    private const val TAG = "Logger"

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
