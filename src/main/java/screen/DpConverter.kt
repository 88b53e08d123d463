/*
 * Converts dp to pixels by the screen density and truncates the result: 3 dp at density 2.625 is
 * 7.875, returned as 7.
 */
package screen

import android.content.Context
import android.util.TypedValue

object DpConverter {
    /** [dp] in pixels on this screen. */
    fun dp2px(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
}
