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
            end: Int,
            start2: Int
        ) {
            // Pops every save made after the count given as end; Canvas throws when that count is
            // below 1.
            canvas.restoreToCount(end)
        }

        @JvmStatic
        fun setIdAndLayoutParams(
            v: TextView,
            viewId: Int,
            start: Int,
            end: Int
        ): LinearLayout.LayoutParams {
            v.id = viewId
            return LinearLayout.LayoutParams(start, end)
        }

        @JvmStatic
        fun getFromMap(
            l2: a_2,
            rowIndex: Map<Any?, Any?>
        ): Any? = rowIndex[l2.i()]

        @JvmStatic
        fun concatInt(argv: String, start: Int): String = "$argv$start"

        @JvmStatic
        fun concatUri(fileUri: String, fileUri1: Uri?): String = "$fileUri$fileUri1"

        @JvmStatic
        fun appendIntChar(
            sb2: StringBuilder,
            display: Int,
            display1: Char
        ): String {
            // The Int is written in decimal, then the char: 12 and ':' append "12:".
            sb2.append(display)
            sb2.append(display1)
            return sb2.toString()
        }

        @JvmStatic
        fun concatThree(s: String, beginIndex: String?, argv: String?): String = "$s$beginIndex$argv"

        @JvmStatic
        fun buildThreeBuilder(displayWidth: String, from: String?, to: String?): StringBuilder = StringBuilder(displayWidth).append(from).append(to)

        @JvmStatic
        fun newListForKey(
            rowIndex: LinkedHashMap<Any?, Any?>,
            rowId: Any?
        ): ArrayList<Any> {
            val value = ArrayList<Any>()
            // Any list already stored under rowId is replaced; the returned list is the stored
            // one, so adding to it updates the map.
            rowIndex[rowId] = value
            return value
        }

        @JvmStatic
        fun appendAndLogDebug(
            subscriberId: b,
            sb1: StringBuilder,
            tag: String?,
            flagCode: String?
        ) {
            sb1.append(subscriberId.a())
            sb1.append(tag)
            // The logged message is the whole builder, including text appended before this call.
            LG.d(flagCode, sb1.toString())
        }

        // Throws for any non-null file; a null file passes.
        @JvmStatic
        fun assertNotNullFile(fileUri: File?) {
            if (fileUri != null) {
                throw ClassCastException()
            }
        }

        @JvmStatic
        fun fileExists(fileUri: String): Boolean {
            // A relative path resolves against the process working directory; false also covers
            // paths that cannot be accessed.
            return File(fileUri).exists()
        }

        @JvmStatic
        fun joinThree(s: String?, s1: String?, s2: String?): String = "$s$s1$s2"
    }

    override fun getInterpolation(v: Float): Float = Transition.getInterpolator(1, null).getInterpolation(v)
}
