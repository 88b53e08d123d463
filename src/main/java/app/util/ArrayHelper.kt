/*
 * Collects stateless static helpers that format values into strings, append them to a caller's
 * StringBuilder, read a JSON int, reinterpret array elements as unsigned and store a fresh list in
 * a map. Helpers that take a StringBuilder change it in place and then return or log its whole
 * contents, so text already in the builder stays in the result. An ArrayHelper instance only
 * serves as an interpolator that forwards to a library curve.
 */
package app.util

import android.text.TextUtils
import android.util.SparseArray
import androidx.constraintlayout.core.state.Transition
import com.bytedance.msdk.b.nr.qp
import com.bytedance.sdk.component.adexpress.dynamic.qp.am
import com.bytedance.sdk.component.widget.recycler.RecyclerView
import com.bytedance.sdk.dp.proguard.az.r
import com.bytedance.sdk.dp.utils.LG
import valueset.ValueSetBuilder
import java.util.Locale
import kotlin.jvm.functions.Function1
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import org.json.JSONObject

    class ArrayHelper : androidx.constraintlayout.core.state.Interpolator{

        companion object{

        @JvmStatic
        fun buildFromSparse(array: SparseArray<*>): ValueSetBuilder.ArrayValueSet = ValueSetBuilder(array).build()

        @JvmStatic
        fun optIntOrDefault(defaultValue: String, json: JSONObject, key: String?): Int = json.optInt(key, defaultValue.toInt())

        @JvmStatic
        fun applyUnsignedInt(array: IntArray, index: Int, block: Function1<UInt, Any?>): Any? {
            // toUInt keeps the bits, so an element of -1 reaches block as 4294967295.
            return block.invoke(array[index].toUInt())
        }

        @JvmStatic
        fun appendHex(value: Int, sb: StringBuilder): String {
            // toHexString prints the two's-complement bits in lowercase without leading zeros: 255
            // gives "ff" and -1 gives "ffffffff".
            sb.append(Integer.toHexString(value))
            return sb.toString()
        }

        @JvmStatic
        fun appendViewType(view: RecyclerView, sb: StringBuilder): String {
            sb.append(view.b())
            return sb.toString()
        }

        @JvmStatic
        fun concatObject(prefix: String, value: Any?): String = "$prefix$value"

        @JvmStatic
        fun concatLong(prefix: String, value: Long): String = "$prefix$value"

        @JvmStatic
        fun appendBoolChar(
            result: StringBuilder,
            flag: Boolean,
            c: Char
        ): String {
            result.append(flag)
            // Booleans are appended as words: a builder holding "a" with true and ';' yields
            // "atrue;".
            result.append(c)
            return result.toString()
        }

        @JvmStatic
        fun newListForKeyMap(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any> {
            val value = ArrayList<Any>()
            // Replaces any list already stored under key; the returned list is the stored one.
            map[key] = value
            return value
        }

        @JvmStatic
        fun addPair(first: String?, second: String?, list: MutableList<Any>) {
            list.add(r.a_2(first, second))
        }

        @JvmStatic
        fun appendAndLogTo(
            sb: StringBuilder,
            text: String?,
            tag: String?
        ) {
            sb.append(text)
            // The log message is the builder's full content, not only text.
            qp.b(tag, sb.toString())
        }

        @JvmStatic
        fun appendMapAndLog(
            map: HashMap<Any, Any>,
            sb: StringBuilder,
            tag: String?
        ) {
            // The entries appear as "{k=v, ...}" in HashMap iteration order, which is not fixed.
            sb.append(map.toString())
            LG.d(tag, sb.toString())
        }

        @JvmStatic
        fun containsIgnoreCase(message: String, tag: String): Boolean {
            // Only message is lowercased, with the default locale; tag is matched as given.
            return message.lowercase(Locale.getDefault()).contains(tag)
        }

        @JvmStatic
        fun typeEquals(item: am, type: String?): Boolean {
            // TextUtils.equals treats two nulls as equal, so a null item type matches a null type.
            return TextUtils.equals(item.vt().getType(), type)
        }

        @JvmStatic
        fun getBooleanFlag(flag: Flags.BooleanFlagField, flags: Int, message: String): Boolean = flag.get(flags)
    }

    /**
     * The library interpolator for selector 2 is looked up again on every call.
     */
    override fun getInterpolation(input: Float): Float = Transition.getInterpolator(2, null).getInterpolation(input)
    }
