/*
 * Gathers stateless static helpers for building strings, combining hash values, creating a
 * LinearLayout with an id, chaining two keyed calls, iterating an int range and deriving a child
 * qualified name. An instance is both an interpolator backed by a library curve and a function
 * that runs an integrity check on a SupportSQLiteDatabase.
 */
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

        /**
         * Nulls become "null": ("id", 1, null, 2, "x") gives "id1null2x".
         */
        @JvmStatic
        fun buildMixedString(prefix: String, first: Int, second: String?, third: Int, fourth: String?): StringBuilder = StringBuilder(prefix).append(first).append(second).append(third).append(fourth)

        /**
         * Int.hashCode is the value itself, so (3, 1, 31) gives (3 + 1) * 31 = 124; large products
         * wrap around on overflow.
         */
        @JvmStatic
        fun hashCombineInt(value: Int, offset: Int, factor: Int): Int = (value.hashCode() + offset) * factor

        /**
         * String.hashCode of "a" is 97, so ("a", 1, 31) gives 98 * 31 = 3038.
         */
        @JvmStatic
        fun hashCombineString(value: String, offset: Int, factor: Int): Int = (value.hashCode() + offset) * factor

        @JvmStatic
        fun createLinearLayout(context: Context?, id: Int): LinearLayout = LinearLayout(context).apply { this.id = id }

        @JvmStatic
        fun chainQuery(
            source: h,
            params: a_2,
            key: String,
            secondKey: String,
            secondValue: String
        ): a_2 {
            // The first call stores the value from source under key; the second call runs on the
            // first call's result, not on params.
            val withFirst = params.a(key, source.M())
            return withFirst.a(secondKey, secondValue)
        }

        @JvmStatic
        fun applyUnsignedLong(array: LongArray, index: Int, block: Function1<ULong, Any?>): Any? {
            return block.invoke(array[index].toULong())
        }

        @JvmStatic
        fun fetchByName(viewName: String): Any? {
            return c.a().a(viewName).a()
        }

        /**
         * File.toString is its path; a null file gives "null".
         */
        @JvmStatic
        fun concatFile(prefix: String, file: File?): String = "$prefix$file"

        @JvmStatic
        fun appendAndBuild(
            sb: StringBuilder,
            first: String?,
            second: String?,
            third: String?
        ): String {
            sb.append(first)
            sb.append(second)
            sb.append(third)
            return sb.toString()
        }

        @JvmStatic
        fun newBuilderPair(first: String?, second: String?): StringBuilder = StringBuilder().append(first).append(second)

        /**
         * Both ends are included: (2, 4) yields 2, 3, 4, and a start greater than end yields
         * nothing.
         */
        @JvmStatic
        fun intRangeIterator(start: Int, end: Int): IntIterator = IntRange(start, end).iterator()

        @JvmStatic
        fun childFqName(childName: String, parent: FqName, name: String): FqName {
            // Adds childName as one child segment under parent.
            return parent.child(Name.identifier(childName))
        }

        @JvmStatic
        fun logInfo(prefix: String, flag: Boolean, text: String?, message: String?) {
            // All four parts form one message: ("a", true, null, "b") logs "atruenullb".
            MediationApiLog.i("$prefix$flag$text$message")
        }

        @JvmStatic
        fun buildFromArray(array: SparseArray<*>): ValueSetBuilder.ArrayValueSet = ValueSetBuilder(array).build()
    }

    /**
     * The library interpolator for selector 5 is looked up again on every call.
     */
    override fun getInterpolation(input: Float): Float = Transition.getInterpolator(5, null).getInterpolation(input)

    override fun apply(input: Any?): Any? {
        // Runs SQLite's integrity check through the library; a null or non-database input fails
        // the cast and throws.
        return (input as SupportSQLiteDatabase).isDatabaseIntegrityOk
    }
}
