/*
 * Writes a boolean to the private preferences file named after the package; apply saves
 * asynchronously and returns before the disk write.
 */
package utils

import android.content.Context

/** The app's own preferences (the file named after its package), which the framework also reads. */
object SpUtil {
    fun put(context: Context, key: String, value: Boolean) {
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }
}
