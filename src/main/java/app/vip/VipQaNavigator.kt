/*
 * Opens AhzyVipServiceQaFragment for a clicked AhzyVipServiceQa item: onItemClick casts the item,
 * stores it in an IntentBuilder under a fixed extra key and then starts the fragment. The
 * companion adds stateless static helpers for string building, linear scaling, range arithmetic,
 * error callbacks and small map and builder operations. An instance also acts as an interpolator
 * that forwards to a library curve.
 */
package app.vip

import android.content.Context
import android.view.View
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.fragment.app.Fragment
import com.welsalia.base.util.IntentBuilder
import com.welsalia.common.module.mine.vip.service.AhzyVipServiceQa
import com.welsalia.common.module.mine.vip.service.qa.AhzyVipServiceQaFragment
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.proguard.al.b
import com.bytedance.sdk.djx.proguard.al.c
import com.bytedance.sdk.dp.proguard.az.h
import com.bytedance.sdk.dp.utils.r
import com.bytedance.sdk.openadsdk.yk.yo
import com.kwad.components.ad.splashscreen.monitor.SplashMonitorInfo
import java.util.HashMap
import java.util.function.Function
import kotlin.jvm.functions.Function1
import listener.ItemClickListener

class VipQaNavigator : Interpolator, ItemClickListener {

    companion object {

        @JvmStatic
        fun concatFragment(prefix: String, fragment: Fragment?, suffix: String?): String = "$prefix$fragment$suffix"

        /**
         * Maps value linearly: (5, 1, 2, 3) gives (5 - 1) * 2 + 3 = 11.
         */
        @JvmStatic
        fun scaleOffset(value: Float, origin: Float, scale: Float, offset: Float): Float = (value - origin) * scale + offset

        /**
         * endInclusive is the last value in the range: 1..10 with delta 2 gives 12.
         */
        @JvmStatic
        fun rangeEndPlus(range: IntRange, delta: Int): Int = range.endInclusive + delta

        @JvmStatic
        fun buildYo(key: Int, type: Class<*>?): yo = yo.b().b(key).b(type)

        /**
         * setStatus returns the same object, so the new info comes back with its status already
         * set.
         */
        @JvmStatic
        fun splashInfoWithStatus(status: Int): SplashMonitorInfo = SplashMonitorInfo().setStatus(status)

        @JvmStatic
        fun applyToYoResult(key: Int, type: Class<*>?, function: Function<Any?, Any?>): Any? {
            // Builds the same chain as buildYo, then passes the result of iz() to function and
            // returns what function returns.
            return function.apply(yo.b().b(key).b(type).iz())
        }

        @JvmStatic
        fun dividedValueString(divisor: Long): String = (r.a().c() / divisor).toString()

        /**
         * The runtime class of the boxed number is used: (5, "!") gives "java.lang.Integer!".
         */
        @JvmStatic
        fun classNameWith(number: Number, suffix: String): String = number.javaClass.name + suffix

        @JvmStatic
        fun concat(s: String?, s1: String?): String = "$s$s1"

        @JvmStatic
        fun appendIntAndBuild(builder: StringBuilder, value: Int, suffix: String?): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun appendLongAndBuild(builder: StringBuilder, value: Long, suffix: String?): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun sequenceIterator(sequence: Sequence<*>, sequenceName: String, function: Function1<*, *>, functionName: String): Iterator<*> {
            return sequence.iterator()
        }

        /**
         * HashMap accepts a null key and a null value, so (null, null) still yields one entry.
         */
        @JvmStatic
        fun singleEntryMap(key: String?, value: String?): HashMap<String?, String?> {
            val map = HashMap<String?, String?>()
            map[key] = value
            return map
        }

        // Always throws from noImpl(); the returned exception is never reached.
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNREACHABLE_CODE")
        @JvmStatic
        fun flowNotImplemented(): RuntimeException {
            kotlinx.coroutines.flow.noImpl()
            return KotlinNothingValueException()
        }

        @JvmStatic
        fun reportError(messageCode: Int, errorCode: Int, callback: c<Any?>, data: Any?) {
            // messageCode is turned into the error text by b.a, while errorCode goes into the
            // error unchanged; data reaches the callback as given.
            callback.a(DJXError.build(errorCode, b.a(messageCode)), data)
        }

        @JvmStatic
        fun appendFour(builder: StringBuilder, s: String?, s1: String?, s2: String?, s3: String?) {
            builder.append(s)
            builder.append(s1)
            builder.append(s2)
            builder.append(s3)
        }

        @JvmStatic
        fun putSourceValue(source: h, map: HashMap<String?, Any?>, key: String?) {
            // Any earlier value under key is replaced.
            map[key] = source.av()
        }

        @JvmStatic
        fun joinTwo(s: String, s1: String?): String = "$s$s1"
    }

    override fun onItemClick(itemView: View, view: View, item: Any?) {
        // A null item or an item of another type fails the cast and throws before any navigation
        // starts.
        val qa = item as AhzyVipServiceQa
        // The context for the launch comes from itemView.
        val context: Context = itemView.context
        val intentBuilder = IntentBuilder(context)
        // The extra must be set before startFragment so that it is part of the launch.
        intentBuilder.putExtra("ahzy_vip_service_qa", qa)
        intentBuilder.startFragment(AhzyVipServiceQaFragment::class.java, null)
    }

    /**
     * The library interpolator for selector 0 is looked up again on every call.
     */
    override fun getInterpolation(f: Float): Float = Transition.getInterpolator(0, null).getInterpolation(f)
}
