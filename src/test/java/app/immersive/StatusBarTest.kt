/*
 * Checks the Activity extensions darkMode and immersive against a real Robolectric activity's
 * decor view flags and window status bar colour.
 */
package app.immersive

import android.app.Activity
import android.graphics.Color
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatusBarTest {

    @Test
    fun darkModeTogglesTheLightBarFlagAndImmersiveColoursOrClearsTheBar() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val decor = activity.window.decorView
        // True sets the light-status-bar bit, which gives dark icons; false later clears only that
        // bit.
        activity.darkMode(true)
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        activity.immersive(Color.BLUE)
        assertEquals(Color.BLUE, activity.window.statusBarColor)
        activity.darkMode(false)
        assertEquals(0, decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        // A transparent colour leaves the visibility as exactly the stable and fullscreen layout
        // flags, with no other bit set.
        activity.immersive(Color.TRANSPARENT)
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, decor.systemUiVisibility)
        assertEquals(Color.TRANSPARENT, activity.window.statusBarColor)
    }
}
