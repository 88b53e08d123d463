/*
 * Drives ActivityTracker through Robolectric activity lifecycles and checks the launch type,
 * foreground state and activity history it keeps in static fields. freshProcess resets those
 * statics and the instance before each test to look like a new process. It also sets
 * OooOO0_2.OooO0O0 to the test application, which getInstance needs before it keeps an instance.
 * sdkAsBefore restores the value captured when the test object was built.
 */
package app.crash.dispatch

import android.app.Activity
import android.os.Bundle
import com.apm.insight.OooOO0_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Two empty activities give distinct class names in the records and JSON lists.
 */
class ScreenA : Activity()
class ScreenB : Activity()

@RunWith(RobolectricTestRunner::class)
class ActivityTrackerTest {
    private lateinit var tracker: ActivityTracker
    private val application = OooOO0_2.OooO0O0

    @After
    fun sdkAsBefore() {
        OooOO0_2.OooO0O0 = application
    }

    @Before
    fun freshProcess() {
        ActivityTracker.instance = null
        ActivityTracker.firstLaunch = true
        ActivityTracker.launchType = 1
        ActivityTracker.launchTime = -1
        ActivityTracker.inForeground = false
        ActivityTracker.hasSavedState = false
        OooOO0_2.OooO0O0 = RuntimeEnvironment.getApplication()
        tracker = ActivityTracker.getInstance()
    }

    @Test
    fun launchTypesColdHomeAndRelaunch() {
        // Starting from 0, the first resume in the process sets the type to 1 and copies the
        // tracker's resumedTime into launchTime.
        ActivityTracker.launchType = 0
        val first = Robolectric.buildActivity(ScreenA::class.java).create().start().resume()
        assertEquals(1, ActivityTracker.launchType)
        assertEquals(tracker.resumedTime, ActivityTracker.launchTime)

        first.pause().stop()
        assertFalse(tracker.isVisible)
        // Coming back to the same stopped activity gives type 3.
        first.restart().resume()
        assertEquals(3, ActivityTracker.launchType)

        first.pause().stop().destroy()
        // After the only activity is destroyed, a new instance gives type 4.
        Robolectric.buildActivity(ScreenA::class.java).create().start().resume()
        assertEquals(4, ActivityTracker.launchType)
    }

    @Test
    fun screenChangesInsideTheAppStayInTheForeground() {
        val a = Robolectric.buildActivity(ScreenA::class.java).create().start().resume()
        // The order pause A, resume B, stop A is what a switch inside the app produces, so
        // visibility never drops and backgroundTime stays -1.
        a.pause()
        val b = Robolectric.buildActivity(ScreenB::class.java).create().start().resume()
        a.stop()
        assertTrue(tracker.isVisible)
        assertEquals(-1L, tracker.backgroundTime)

        b.pause()
        Robolectric.buildActivity(ScreenB::class.java).create().start().resume()
        // The same overlap with B keeps the launch type at 1, because the app never went to the
        // background.
        b.stop()
        assertEquals(1, ActivityTracker.launchType)
    }

    @Test
    fun createdAndDestroyedListsAsJsonAndTheLast50Events() {
        // ScreenA is created with a saved-state Bundle and stays alive, while ScreenB is
        // destroyed. The created list then holds only ScreenA, with a name and a positive time,
        // and ScreenB appears in the destroyed list.
        val a = Robolectric.buildActivity(ScreenA::class.java).create(Bundle()).start().resume()
        Robolectric.buildActivity(ScreenB::class.java).create().start().resume().pause().stop().destroy()

        val created = tracker.createdActivitiesJson
        assertEquals(1, created.length())
        assertEquals(ScreenA::class.java.name, created.getJSONObject(0).getString("name"))
        assertTrue(created.getJSONObject(0).getLong("time") > 0)
        assertEquals(ScreenB::class.java.name, tracker.destroyedActivitiesJson.getJSONObject(0).getString("name"))

        // Fifty more events are added on top of the earlier ones, yet exactly 50 remain and the
        // newest comes last, so older records are dropped.
        repeat(25) { a.pause().resume() }
        assertEquals(50, tracker.activityRecords.size)
        assertTrue(tracker.activityRecords.last.toString().endsWith(ScreenA::class.java.name + " onResume"))
    }

    @Test
    fun notKeptBeforeTheApplicationIsKnown() {
        ActivityTracker.instance = null
        OooOO0_2.OooO0O0 = null
        // With OooOO0_2.OooO0O0 null, getInstance keeps no instance.
        ActivityTracker.getInstance()
        assertNull(ActivityTracker.instance)

        OooOO0_2.OooO0O0 = RuntimeEnvironment.getApplication()
        val registered = ActivityTracker.getInstance()
        // After registration, creating an activity is seen by the instance that was kept.
        Robolectric.buildActivity(ScreenA::class.java).create()
        assertSame(registered, ActivityTracker.instance)
        assertEquals(ScreenA::class.java.name, registered.createdActivity)
    }
}
