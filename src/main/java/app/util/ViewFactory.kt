package app.util

import android.content.Context
import android.util.SparseArray
import android.widget.TextView
import com.bytedance.sdk.dp.proguard.i.b
import com.bytedance.sdk.dp.proguard.i.d
import com.bytedance.sdk.dp.utils.LG
import com.umeng.commonsdk.debug.UMLogUtils
import java.util.Collections
import java.util.HashMap
import kotlin.jvm.functions.Function1

class ViewFactory {

    companion object{

        @JvmStatic
        fun putArrayEntries(width: Int, height: SparseArray<Any>, display: Int, x: Int, x1: Class<*>) {
            // Both values are boxed into the array; if display equals x, the second put overwrites
            // width.
            height.put(display, width)
            height.put(x, x1)
        }

        @JvmStatic
        fun charSequenceLength(tag: CharSequence, message: String, args: Function1<*, *>, message1: String): Int {
            return tag.length
        }

        @JvmStatic
        fun createTextView(displayWidth: Context?, offsetX: Int): TextView {
            val displayWidth2 = TextView(displayWidth)
            // The id is what later lookups by id match on, so it should be unique within its
            // layout.
            displayWidth2.id = offsetX
            return displayWidth2
        }

        @JvmStatic
        fun putValueAndReturn(
            rowIndex: b,
            rowId: HashMap<String, Any?>,
            subscriberId: String
        ): d {
            rowId[subscriberId] = rowIndex.a()
            // The map is updated before d.a() runs, so the entry exists even if that call throws.
            return d.a()
        }

        @JvmStatic
        fun concatStringInt(before: String, desiredAccess: Int, after: String?): String = "$before$desiredAccess$after"

        @JvmStatic
        fun appendErrorMessage(
            e: Throwable,
            sb1: StringBuilder
        ): String {
            // A null message is appended as the text "null".
            sb1.append(e.message)
            return sb1.toString()
        }

        @JvmStatic
        fun appendUrl(title: String?, sb1: StringBuilder): String {
            val string: String? = UMLogUtils.makeUrl(title)
            sb1.append(string)
            return sb1.toString()
        }

        @JvmStatic
        fun iterableIterator(c: Iterable<*>, message: String, m: Function1<*, *>, message2: String): Iterator<*> {
            return c.iterator()
        }

        @JvmStatic
        fun newSyncMap(): Map<Any, Any> {
            val map = HashMap<Any, Any>()
            // Only the synchronized wrapper is returned, so each call locks it; iterating still
            // needs a synchronized block on the returned map.
            val objectToSynchronize: Map<Any, Any> = Collections.synchronizedMap(map)
            return objectToSynchronize
        }

        @JvmStatic
        fun appendThree(sb1: StringBuilder, s: String?, netType: String?, length: String?) {
            sb1.append(s)
            sb1.append(netType)
            sb1.append(length)
        }

        @JvmStatic
        fun appendBoolAndLog(sb1: StringBuilder, index2: Boolean, tagCuid: String?) {
            // The flag is appended as "true" or "false" before logging the whole builder.
            sb1.append(index2)
            LG.d(tagCuid, sb1.toString())
        }
    }
}
