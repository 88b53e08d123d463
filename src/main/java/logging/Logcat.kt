/*
 * A top-level function that writes one debug line under the tag logcat.
 */
package logging

import android.util.Log

fun logcat(msg: String) {
    Log.d("logcat", msg)
}
