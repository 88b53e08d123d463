/*
 * Checks that PositionClickListener passes a click to its callback along with the position it was
 * built with and the clicked view.
 */
package app.view

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PositionClickListenerTest {

    @Test
    fun aClickReachesTheCallbackWithItsPositionAndView() {
        val clicks = mutableListOf<Pair<Int, View>>()
        val view = View(RuntimeEnvironment.getApplication())
        view.setOnClickListener(PositionClickListener({ position, v -> clicks += position to v }, 4))
        // performClick calls the listener synchronously, so the list is filled before the asserts
        // run.
        view.performClick()
        assertEquals(1, clicks.size)
        assertEquals(4, clicks[0].first)
        assertSame(view, clicks[0].second)
    }
}
