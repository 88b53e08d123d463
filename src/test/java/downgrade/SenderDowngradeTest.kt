/*
 * Checks that SenderDowngrade, built on an AppState for app id 5001, reads a stored downgrade from
 * the main preferences: a recent one keeps its index, and an old one is dropped.
 */
package downgrade

import app.header.AppState
import com.apm.applog.InitConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SenderDowngradeTest {
    private val state = AppState(RuntimeEnvironment.getApplication(), InitConfig("5001", "c"))

    /**
     * Stores index 3 dated ageMs before now; commit writes at once, so the next SenderDowngrade
     * sees it.
     */
    private fun stored(ageMs: Long) = state.mainPreferences.edit()
        .putLong("sender_downgrade_time", System.currentTimeMillis() - ageMs).putInt("sender_downgrade_index", 3).commit()

    @Test
    fun aDowngradeUnderThreeHoursOldIsKeptAnOlderOneRemoved() {
        stored(2 * 3600_000L)
        assertEquals(3, SenderDowngrade(state).downgradeIndex)
        stored(4 * 3600_000L)
        // Four hours old gives 0 and removes both keys, so the cut-off lies between two and four
        // hours.
        assertEquals(0, SenderDowngrade(state).downgradeIndex)
        assertFalse(state.mainPreferences.contains("sender_downgrade_time") || state.mainPreferences.contains("sender_downgrade_index"))
    }
}
