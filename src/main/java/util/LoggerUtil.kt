/*
 * Writes error lines to the Android log under the tag LoggerUtil.
 */
package util

import android.util.Log

object LoggerUtil {
    private const val TAG = "LoggerUtil"

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
