/*
 * Bundles stateless static helpers for restoring a canvas, giving a TextView an id and layout
 * params, map lookups, string building, keyed list creation, logging and file checks. An instance
 * only serves as an interpolator that forwards to a library curve.
 */
package app.vip

import android.graphics.Canvas
import android.net.Uri
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.core.state.Transition
import com.bytedance.sdk.djx.proguard.j.a_2
import com.bytedance.sdk.dp.proguard.i.b
import com.bytedance.sdk.dp.utils.LG
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap

class ViewHelper : androidx.constraintlayout.core.state.Interpolator {

    companion object{

        @JvmStatic
        fun restoreCanvas(
            start: Int,
            canvas: Canvas,
            saveCount: Int,
            start2: Int
        ) {
            // Pops every save made after the count saveCount; Canvas throws when that count is
            // below 1.
            canvas.restoreToCount(saveCount)
        }

        @JvmStatic
        fun setIdAndLayoutParams(
            view: TextView,
            viewId: Int,
            width: Int,
            height: Int
        ): LinearLayout.LayoutParams {
            // The params are returned, not set on the view, so the caller must pass them when
            // adding it to a LinearLayout; width and height take pixel sizes or the MATCH_PARENT
            // and WRAP_CONTENT constants.
            view.id = viewId
            return LinearLayout.LayoutParams(width, height)
        }

        /**
         * The map is read with key.i(), not with key itself; a missing entry gives null.
         */
        @JvmStatic
        fun getFromMap(
            key: a_2,
            map: Map<Any?, Any?>
        ): Any? = map[key.i()]

        @JvmStatic
        fun concatInt(prefix: String, value: Int): String = "$prefix$value"

        /**
         * Uri.toString gives the full URI text, and a null uri gives "null".
         */
        @JvmStatic
        fun concatUri(prefix: String, uri: Uri?): String = "$prefix$uri"

        @JvmStatic
        fun appendIntChar(
            sb: StringBuilder,
            value: Int,
            c: Char
        ): String {
            // A builder holding "x" with 5 and ',' returns "x5,".
            sb.append(value)
            sb.append(c)
            return sb.toString()
        }

        @JvmStatic
        fun concatThree(s: String, s1: String?, s2: String?): String = "$s$s1$s2"

        @JvmStatic
        fun buildThreeBuilder(first: String, second: String?, third: String?): StringBuilder = StringBuilder(first).append(second).append(third)

        @JvmStatic
        fun newListForKey(
            map: LinkedHashMap<Any?, Any?>,
            key: Any?
        ): ArrayList<Any> {
            // In a LinkedHashMap, putting a key that is already present keeps its original
            // position in iteration order.
            val value = ArrayList<Any>()
            // Any list already stored under key is replaced; the returned list is the stored
            // one, so adding to it updates the map.
            map[key] = value
            return value
        }

        @JvmStatic
        fun appendAndLogDebug(
            source: b,
            sb: StringBuilder,
            text: String?,
            tag: String?
        ) {
            // source.a() comes first in the logged message and text second, both after whatever
            // the builder already held.
            sb.append(source.a())
            sb.append(text)
            LG.d(tag, sb.toString())
        }

        // Throws for any non-null file; a null file passes.
        @JvmStatic
        fun assertNotNullFile(file: File?) {
            if (file != null) {
                throw ClassCastException()
            }
        }

        @JvmStatic
        fun fileExists(path: String): Boolean {
            // A relative path is resolved against the process working directory; false covers both
            // a missing file and a check that cannot be made.
            return File(path).exists()
        }

        @JvmStatic
        fun joinThree(s: String?, s1: String?, s2: String?): String = "$s$s1$s2"
    }

    /**
     * The library interpolator for selector 1 is looked up again on every call.
     */
    override fun getInterpolation(v: Float): Float = Transition.getInterpolator(1, null).getInterpolation(v)
}
