/*
 * Gathers unrelated helpers around one class. The companion holds static utilities: a float sum
 * that skips nulls, a cached date format, a per-day folder under the crash root directory, a Koin
 * module builder, an integer hash mixer, a counter accumulator and a reader for files in those day
 * folders. `getTrackInfoDir` and `readTrackInfo` build the folder path the same way. Only
 * `getTrackInfoDir` caches it, so its folder stays fixed at the day of its first call. An instance
 * acts as an `HttpClient` by posting through `DbHelper`, and it answers each shape and text color
 * attribute it overrides with an index into the `ShapeRadioButton` styleable array.
 */
package app.trackinfo

import network.request.client.error.NetworkException
import com.apm.insight.OooOO0_2
import com.hjq.shape.R
import net.DbHelper
import http.HttpClient
import http.HttpResponse
import util.CrashEvent
import files.FileUtils
import attrs.ShapeAttributes
import attrs.TextColorAttributes
import org.koin.core.module.Module as ModuleBuilder
import java.io.File
import java.nio.charset.Charset
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

class TrackInfoHelper : HttpClient, ShapeAttributes, TextColorAttributes {

    companion object {

        /**
         * Null values add nothing, so an empty map or one holding only nulls gives 0f; for
         * example, {a=1.5, b=null, c=2.0} gives 3.5.
         */
        @JvmStatic
        fun HashMap<*, Float?>.sum(): Float {
            var s = 0f
            for (k in this.values) {
                k?.let {
                    s += it
                }
            }
            return s
        }

        /**
         * Filled by `getDateFormat` on its first call, and then returned by every later call.
         */
        @JvmField var dateFormat: SimpleDateFormat? = null

        /**
         * The locale is read only when the format is first built, so a later change of the default
         * locale does not affect the cached instance.
         */
        @JvmStatic
        fun getDateFormat(): DateFormat =
            dateFormat ?: SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).also { dateFormat = it }

        /**
         * Volatile, so a write on one thread is seen by reads on other threads without further
         * locking.
         */
        @JvmField @Volatile var initialized = false

        @JvmField var staleOffsetMillis: Long = -30000

        /**
         * Once set, `getTrackInfoDir` keeps returning this folder, even after the day rolls over.
         */
        @JvmField var trackInfoDir: File? = null

        @JvmStatic
        fun getTrackInfoDir(): File = trackInfoDir ?: run {
            // The clock is read once. For example, 172800123 ms leaves 123 after the modulo, and
            // 172800000 / 86400000 gives folder "2".
            val current = System.currentTimeMillis()
            // whole days since the epoch
            val timestamp = (current - (current % 86400000)) / 86400000
            // The day comes before the `OooOO0_2.OooO0oO()` segment, which is the layout
            // `readTrackInfo` rebuilds for its own day.
            File(CrashEvent.getRootDir(OooOO0_2.OooO00o), "apminsight/TrackInfo/$timestamp/${OooOO0_2.OooO0oO()}")
                .also { trackInfoDir = it }
        }

        /**
         * Builds a module with both constructor flags false, runs the caller's declarations with
         * that module as receiver, and returns it.
         */
        @JvmStatic
        fun createModule(moduleDeclaration: ModuleBuilder.() -> Unit): ModuleBuilder {
            val module = ModuleBuilder(false, false)
            module.moduleDeclaration()
            return module
        }

        // Scrambles a hash key block: multiply, rotate left by 15, multiply.
        @JvmStatic
        fun mixHashKey(value: Int): Int = (value * -862048943).rotateLeft(15) * 461845907

        // Adds the value to the total stored under the key and returns the new total; -1 without a map.
        @JvmStatic
        fun addToTotal(map: HashMap<String, Long>?, key: String, value: Long): Long {
            if (map == null) {
                return -1L
            }
            // A missing key, or one mapped to null, starts the total at value. For example, an
            // existing 5 plus value 3 stores and returns 8. Long addition wraps silently on
            // overflow.
            var total = value
            val existing = map[key]
            if (existing != null) {
                total += existing
            }
            map[key] = total
            return total
        }

        // Reads the file of the given day; on failure the error message is returned instead.
        @JvmStatic
        fun readTrackInfo(timeMillis: Long, fileName: String): String? {
            // The day is computed from the argument rather than taken from the cached folder, so
            // any day can be read. For example, 90000000 ms leaves 3600000 after the modulo and
            // gives folder "1". A negative time such as -1 gives folder "0", the same as the first
            // day after the epoch.
            return try {
                // Any time in the same UTC day maps to the same folder; fileName is relative to
                // this process's folder of that day, as getTrackInfoDir makes it.
                FileUtils.readFile(
                    File(
                        CrashEvent.getRootDir(OooOO0_2.OooO00o),
                        "apminsight/TrackInfo/${(timeMillis - timeMillis % 86400000) / 86400000}/${OooOO0_2.OooO0oO()}/$fileName"
                    )
                )
            } catch (e: Throwable) {
                // Any Throwable from building the path or reading is caught. The message is
                // returned in place of file text and may be null, so the caller gets a String
                // either way.
                e.message
            }
        }
    }

    // Posts the request and wraps the returned text in a 200 response.
    @Throws(NetworkException::class)
    override fun sendRequest(
        url: String,
        headers: HashMap<String, String>?,
        body: ByteArray?
    ): HttpResponse {
        // The returned text is encoded with the platform default charset, so a reader of the
        // response bytes must decode with that same charset.
        val response = DbHelper.post(url, headers, body)
        // The status is fixed at 200, so this method reports no other code, and a failure can
        // reach the caller only as an exception.
        return HttpResponse(200, response.toByteArray(Charset.defaultCharset()))
    }

    /**
     * From here on, each getter returns the index of the same-named attribute in the
     * `ShapeRadioButton` styleable array, for reading values from a TypedArray obtained with that
     * styleable.
     */
    override val shadowColor: Int
        get() = R.styleable.ShapeRadioButton_shape_shadowColor

    override val shadowSize: Int
        get() = R.styleable.ShapeRadioButton_shape_shadowSize

    override val shadowOffsetX: Int
        get() = R.styleable.ShapeRadioButton_shape_shadowOffsetX

    override val shadowOffsetY: Int
        get() = R.styleable.ShapeRadioButton_shape_shadowOffsetY

    override val shapeType: Int
        get() = R.styleable.ShapeRadioButton_shape_type

    override val radius: Int
        get() = R.styleable.ShapeRadioButton_shape_radius

    override val radiusInTopStart: Int
        get() = R.styleable.ShapeRadioButton_shape_radiusInTopStart

    override val radiusInTopEnd: Int
        get() = R.styleable.ShapeRadioButton_shape_radiusInTopEnd

    override val radiusInBottomStart: Int
        get() = R.styleable.ShapeRadioButton_shape_radiusInBottomStart

    override val radiusInBottomEnd: Int
        get() = R.styleable.ShapeRadioButton_shape_radiusInBottomEnd

    override val radiusInTopLeft: Int
        get() = R.styleable.ShapeRadioButton_shape_radiusInTopLeft

    override val radiusInTopRight: Int
        get() = R.styleable.ShapeRadioButton_shape_radiusInTopRight

    override val radiusInBottomLeft: Int
        get() = R.styleable.ShapeRadioButton_shape_radiusInBottomLeft

    override val radiusInBottomRight: Int
        get() = R.styleable.ShapeRadioButton_shape_radiusInBottomRight

    override val solidColor: Int
        get() = R.styleable.ShapeRadioButton_shape_solidColor

    override val solidPressedColor: Int
        get() = R.styleable.ShapeRadioButton_shape_solidPressedColor

    override val solidCheckedColor: Int
        get() = R.styleable.ShapeRadioButton_shape_solidCheckedColor

    override val solidSelectedColor: Int
        get() = R.styleable.ShapeRadioButton_shape_solidSelectedColor

    override val solidFocusedColor: Int
        get() = R.styleable.ShapeRadioButton_shape_solidFocusedColor

    override val solidDisabledColor: Int
        get() = R.styleable.ShapeRadioButton_shape_solidDisabledColor

    /**
     * The stroke getters follow the same rule: each value is an attribute index, not a color or a
     * size.
     */
    override val strokeColor: Int
        get() = R.styleable.ShapeRadioButton_shape_strokeColor

    override val strokePressedColor: Int
        get() = R.styleable.ShapeRadioButton_shape_strokePressedColor

    override val strokeCheckedColor: Int
        get() = R.styleable.ShapeRadioButton_shape_strokeCheckedColor

    override val strokeSelectedColor: Int
        get() = R.styleable.ShapeRadioButton_shape_strokeSelectedColor

    override val strokeFocusedColor: Int
        get() = R.styleable.ShapeRadioButton_shape_strokeFocusedColor

    override val strokeDisabledColor: Int
        get() = R.styleable.ShapeRadioButton_shape_strokeDisabledColor

    override val strokeSize: Int
        get() = R.styleable.ShapeRadioButton_shape_strokeSize

    override val strokeDashSize: Int
        get() = R.styleable.ShapeRadioButton_shape_strokeDashSize

    override val strokeDashGap: Int
        get() = R.styleable.ShapeRadioButton_shape_strokeDashGap

    override val solidGradientType: Int
        get() = R.styleable.ShapeRadioButton_shape_solidGradientType

    override val solidGradientOrientation: Int
        get() = R.styleable.ShapeRadioButton_shape_solidGradientOrientation

    override val solidGradientEndColor: Int
        get() = R.styleable.ShapeRadioButton_shape_solidGradientEndColor

    override val solidGradientCenterColor: Int
        get() = R.styleable.ShapeRadioButton_shape_solidGradientCenterColor

    override val solidGradientStartColor: Int
        get() = R.styleable.ShapeRadioButton_shape_solidGradientStartColor

    override val solidGradientRadius: Int
        get() = R.styleable.ShapeRadioButton_shape_solidGradientRadius

    override val solidGradientCenterX: Int
        get() = R.styleable.ShapeRadioButton_shape_solidGradientCenterX

    override val solidGradientCenterY: Int
        get() = R.styleable.ShapeRadioButton_shape_solidGradientCenterY

    /**
     * `width` and `height` are attribute indices too, not pixel sizes, so their values say nothing
     * about a view's dimensions.
     */
    override val width: Int
        get() = R.styleable.ShapeRadioButton_shape_width

    override val height: Int
        get() = R.styleable.ShapeRadioButton_shape_height

    override val lineGravity: Int
        get() = R.styleable.ShapeRadioButton_shape_lineGravity

    override val ringInnerRadiusSize: Int
        get() = R.styleable.ShapeRadioButton_shape_ringInnerRadiusSize

    /**
     * Ratio attributes are likewise indices, and the Int holds the position in the array, not the
     * ratio itself.
     */
    override val ringInnerRadiusRatio: Int
        get() = R.styleable.ShapeRadioButton_shape_ringInnerRadiusRatio

    override val ringThicknessSize: Int
        get() = R.styleable.ShapeRadioButton_shape_ringThicknessSize

    override val ringThicknessRatio: Int
        get() = R.styleable.ShapeRadioButton_shape_ringThicknessRatio

    override val strokeGradientOrientation: Int
        get() = R.styleable.ShapeRadioButton_shape_strokeGradientOrientation

    override val strokeGradientStartColor: Int
        get() = R.styleable.ShapeRadioButton_shape_strokeGradientStartColor

    override val strokeGradientCenterColor: Int
        get() = R.styleable.ShapeRadioButton_shape_strokeGradientCenterColor

    override val strokeGradientColor: Int
        get() = R.styleable.ShapeRadioButton_shape_strokeGradientColor

    /**
     * The text color getters also index the `ShapeRadioButton` styleable, so a TypedArray from a
     * different styleable would need different indices.
     */
    override val textColor: Int
        get() = R.styleable.ShapeRadioButton_shape_textColor

    override val textPressedColor: Int
        get() = R.styleable.ShapeRadioButton_shape_textPressedColor

    override val textCheckedColor: Int
        get() = R.styleable.ShapeRadioButton_shape_textCheckedColor

    override val textSelectedColor: Int
        get() = R.styleable.ShapeRadioButton_shape_textSelectedColor

    override val textFocusedColor: Int
        get() = R.styleable.ShapeRadioButton_shape_textFocusedColor

    override val textDisabledColor: Int
        get() = R.styleable.ShapeRadioButton_shape_textDisabledColor

    override val textStartColor: Int
        get() = R.styleable.ShapeRadioButton_shape_textStartColor

    override val textCenterColor: Int
        get() = R.styleable.ShapeRadioButton_shape_textCenterColor

    override val textEndColor: Int
        get() = R.styleable.ShapeRadioButton_shape_textEndColor

    override val textGradientOrientation: Int
        get() = R.styleable.ShapeRadioButton_shape_textGradientOrientation

    override val textStrokeColor: Int
        get() = R.styleable.ShapeRadioButton_shape_textStrokeColor

    override val textStrokeSize: Int
        get() = R.styleable.ShapeRadioButton_shape_textStrokeSize
}
