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
        fun optIntOrDefault(value: String, jsonObject: JSONObject, width: String?): Int = jsonObject.optInt(width, value.toInt())

        @JvmStatic
        fun applyUnsignedInt(componentArrays: IntArray, minDiff1: Int, f: Function1<UInt, Any?>): Any? {
            // Reinterprets the bits: -1 becomes 4294967295; an index outside the array throws.
            return f.invoke(componentArrays[minDiff1].toUInt())
        }

        @JvmStatic
        fun appendHex(strWidth: Int, title: StringBuilder): String {
            // No "0x" prefix, and negatives use two's complement: 255 gives "ff", -1 gives
            // "ffffffff".
            title.append(Integer.toHexString(strWidth))
            return title.toString()
        }

        @JvmStatic
        fun appendViewType(layoutId: RecyclerView, sb1: StringBuilder): String {
            sb1.append(layoutId.b())
            return sb1.toString()
        }

        @JvmStatic
        fun concatObject(s: String, pid: Any?): String = "$s$pid"

        @JvmStatic
        fun concatLong(tag: String, width: Long): String = "$tag$width"

        @JvmStatic
        fun appendBoolChar(
            result: StringBuilder,
            baseUrl: Boolean,
            serviceName: Char
        ): String {
            // The flag is written as "true" or "false", followed by the char.
            result.append(baseUrl)
            result.append(serviceName)
            return result.toString()
        }

        @JvmStatic
        fun newListForKeyMap(rowIndex: MutableMap<Any?, Any?>, rowId: Any?): ArrayList<Any> {
            val value = ArrayList<Any>()
            // Replaces any list already stored under rowId; the returned list is the stored one.
            rowIndex[rowId] = value
            return value
        }

        @JvmStatic
        fun addPair(options: String?, cmd: String?, message: MutableList<Any>) {
            message.add(r.a_2(options, cmd))
        }

        @JvmStatic
        fun appendAndLogTo(
            sb1: StringBuilder,
            cuid: String?,
            tag2: String?
        ) {
            sb1.append(cuid)
            qp.b(tag2, sb1.toString())
        }

        @JvmStatic
        fun appendMapAndLog(
            rowIndex: HashMap<Any, Any>,
            sb1: StringBuilder,
            tag: String?
        ) {
            // HashMap's text form has no defined entry order, so logs may list entries differently
            // between runs.
            sb1.append(rowIndex.toString())
            LG.d(tag, sb1.toString())
        }

        @JvmStatic
        fun containsIgnoreCase(message: String, tag: String): Boolean {
            // Only message is lowercased, using the device locale; tag must already be lowercase
            // to match.
            return message.lowercase(Locale.getDefault()).contains(tag)
        }

        @JvmStatic
        fun typeEquals(item: am, logFileName: String?): Boolean {
            // TextUtils.equals treats two nulls as equal, so a null type matches a null name.
            return TextUtils.equals(item.vt().getType(), logFileName)
        }

        @JvmStatic
        fun getBooleanFlag(flagsToggle: Flags.BooleanFlagField, stackSize: Int, message: String): Boolean = flagsToggle.get(stackSize)
    }

    override fun getInterpolation(input: Float): Float = Transition.getInterpolator(2, null).getInterpolation(input)
    }
