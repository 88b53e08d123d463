/*
 * Holds stateless static helpers that store values in a SparseArray or HashMap, create a TextView
 * with an id, build strings, append to a caller's StringBuilder and log it, and wrap a new HashMap
 * as a synchronized map. Builder helpers change the passed builder in place.
 */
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
        fun putArrayEntries(valueA: Int, array: SparseArray<Any>, keyA: Int, keyB: Int, valueB: Class<*>) {
            // Both values are boxed into the array; if keyA equals keyB, the second put overwrites
            // valueA.
            array.put(keyA, valueA)
            array.put(keyB, valueB)
        }

        @JvmStatic
        fun charSequenceLength(seq: CharSequence, message: String, args: Function1<*, *>, message1: String): Int {
            return seq.length
        }

        @JvmStatic
        fun createTextView(context: Context?, id: Int): TextView {
            val view = TextView(context)
            view.id = id
            return view
        }

        @JvmStatic
        fun putValueAndReturn(
            source: b,
            map: HashMap<String, Any?>,
            key: String
        ): d {
            map[key] = source.a()
            // The returned value comes from d.a(), not from the map or source; any earlier value
            // under key is replaced.
            return d.a()
        }

        /**
         * Example: ("w=", 10, "px") gives "w=10px", and a null after gives "w=10null".
         */
        @JvmStatic
        fun concatStringInt(before: String, value: Int, after: String?): String = "$before$value$after"

        @JvmStatic
        fun appendErrorMessage(
            e: Throwable,
            sb: StringBuilder
        ): String {
            // A throwable without a message appends "null".
            sb.append(e.message)
            return sb.toString()
        }

        @JvmStatic
        fun appendUrl(title: String?, sb: StringBuilder): String {
            sb.append(UMLogUtils.makeUrl(title))
            return sb.toString()
        }

        @JvmStatic
        fun iterableIterator(c: Iterable<*>, message: String, m: Function1<*, *>, message2: String): Iterator<*> {
            return c.iterator()
        }

        @JvmStatic
        fun newSyncMap(): Map<Any, Any> {
            val map = HashMap<Any, Any>()
            // Only the wrapper refers to the HashMap, so every access goes through its lock;
            // iterating still needs a synchronized block on the returned map.
            return Collections.synchronizedMap(map)
        }

        @JvmStatic
        fun appendThree(sb: StringBuilder, first: String?, second: String?, third: String?) {
            sb.append(first)
            sb.append(second)
            sb.append(third)
        }

        @JvmStatic
        fun appendBoolAndLog(sb: StringBuilder, flag: Boolean, tag: String?) {
            sb.append(flag)
            // The log holds the whole buffer, ending with the flag as "true" or "false".
            LG.d(tag, sb.toString())
        }
    }
}
