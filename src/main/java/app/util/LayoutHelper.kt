package app.util

import android.content.Context
import android.util.SparseArray
import android.widget.LinearLayout
import androidx.constraintlayout.core.state.Transition
import androidx.sqlite.db.SupportSQLiteDatabase
import com.baidu.mobads.sdk.internal.c
import com.bytedance.msdk.adapter.baidu.base.utils.MediationApiLog
import com.bytedance.sdk.dp.proguard.ao.a_2
import com.bytedance.sdk.dp.proguard.az.h
import valueset.ValueSetBuilder
import java.io.File
import kotlin.jvm.functions.Function1
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

class LayoutHelper : androidx.constraintlayout.core.state.Interpolator, androidx.arch.core.util.Function<Any, Any> {

    companion object{

        @JvmStatic
        fun buildMixedString(numChannels: String, sampleRate: Int, channelConfig: String?, audioFormat: Int, bufferSize: String?): StringBuilder = StringBuilder(numChannels).append(sampleRate).append(channelConfig).append(audioFormat).append(bufferSize)

        @JvmStatic
        fun hashCombineInt(msg: Int, g: Int, m: Int): Int = (msg.hashCode() + g) * m

        @JvmStatic
        fun hashCombineString(haystack: String, g: Int, m: Int): Int = (haystack.hashCode() + g) * m

        @JvmStatic
        fun createLinearLayout(v: Context?, id: Int): LinearLayout = LinearLayout(v).apply { this.id = id }

        @JvmStatic
        fun chainQuery(
            rowIndex: h,
            subscriberId: a_2,
            tag: String,
            message: String,
            beginIndex: String
        ): a_2 {
            // The second call runs on the result of the first, so the two steps cannot be swapped.
            val rowId = subscriberId.a(tag, rowIndex.M())
            val v4 = rowId.a(message, beginIndex)
            return v4
        }

        @JvmStatic
        fun applyUnsignedLong(componentArrays: LongArray, minDiff1: Int, f: Function1<ULong, Any?>): Any? {
            // Reinterprets the bits rather than converting the value: -1L becomes
            // 18446744073709551615; a bad index throws.
            return f.invoke(componentArrays[minDiff1].toULong())
        }

        @JvmStatic
        fun fetchByName(viewName: String): Any? {
            return c.a().a(viewName).a()
        }

        @JvmStatic
        fun concatFile(fileUri: String, fileUri1: File?): String = "$fileUri$fileUri1"

        @JvmStatic
        fun appendAndBuild(
            sb1: StringBuilder,
            options: String?,
            netType: String?,
            length: String?
        ): String {
            sb1.append(options)
            sb1.append(netType)
            sb1.append(length)
            return sb1.toString()
        }

        @JvmStatic
        fun newBuilderPair(g: String?, msg: String?): StringBuilder = StringBuilder().append(g).append(msg)

        @JvmStatic
        fun intRangeIterator(start: Int, end: Int): IntIterator = IntRange(start, end).iterator()

        @JvmStatic
        fun childFqName(descriptor: String, slice: FqName, name: String): FqName {
            // Adds descriptor as one child segment under slice.
            return slice.child(Name.identifier(descriptor))
        }

        @JvmStatic
        fun logInfo(haystack: String, isMinute: Boolean, asString: String?, message: String?) {
            // The Boolean is rendered as "true" or "false" inside the single logged line.
            MediationApiLog.i("$haystack$isMinute$asString$message")
        }

        @JvmStatic
        fun buildFromArray(array: SparseArray<*>): ValueSetBuilder.ArrayValueSet = ValueSetBuilder(array).build()
    }

    override fun getInterpolation(input: Float): Float = Transition.getInterpolator(5, null).getInterpolation(input)

    override fun apply(input: Any?): Any? {
        // Any input that is not a SupportSQLiteDatabase throws ClassCastException; the integrity
        // check scans the database, so it can be slow on large files.
        return (input as SupportSQLiteDatabase).isDatabaseIntegrityOk
    }
}
