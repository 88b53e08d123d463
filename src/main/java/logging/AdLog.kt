/*
 * One shared Logger for ad code, passing info lines to Log.i and error lines to Log.e under its
 * tag.
 */
package logging

import android.util.Log

/** The ad code's log lines, under the tag AdLog. */
object AdLog {

    val logger = Logger("AdLog")

    class Logger(private val tag: String) {
        fun info(msg: String) {
            Log.i(tag, msg)
        }

        fun error(msg: String) {
            Log.e(tag, msg)
        }
    }
}
