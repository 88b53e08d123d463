/*
 * Activity extensions for the status bar: one sets or clears the light-status-bar flag, which
 * darkens its icons, and the other colours the bar or lets content draw under it.
 */
package app.immersive

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt

@JvmOverloads
fun Activity.darkMode(darkMode: Boolean) {
    val decorView = window.decorView
    val oldV = decorView.systemUiVisibility
    var newV: Int
    if (darkMode) {
        // OR sets only this bit and keeps the other visibility flags.
        newV = oldV or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        // AND with the inverted mask clears only this bit; other flags stay as they were.
        newV = oldV and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
    window.decorView.systemUiVisibility = newV
}
/**
 * 沉浸式状态栏
 * @param color 颜色
 */
fun Activity.immersive(@ColorInt color: Int) {
    // statusBarColor only takes effect with translucency off and bar backgrounds drawn by the
    // window.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    if (color != Color.TRANSPARENT) window.statusBarColor = color
    else {
        val decorView = window.decorView
        // Assignment replaces all visibility flags, which drops a light-status-bar flag, so call
        // darkMode after this.
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = color
    }
}
