/*
 * Tests AppInitializer.init and the app's own start: stored params, the collectors, registry,
 * storage and speed monitor set up, a second init changing nothing, reportLog reaching both the
 * log cache and the database, and the crash handler chain. These are process-wide singletons, so
 * the Before hook clears the init flag and each singleton, and the After hook puts back the
 * default uncaught-exception handler and the OooOO0_2 fields captured when the test object was
 * built. Idling the main looper after each init lets work posted there run before the assertions.
 */
package app.init

import android.app.Activity
import android.app.Application
import android.os.Looper
import app.crash.CrashHandler
import app.event.EventManager
import app.monitor.LogBuffer
import app.monitor2.LogRegistry
import app.crash.dispatch.ActivityTracker
import collector.ReporterRegistry
import com.apm.insight.OooOO0_2
import com.apm.insight.OooO_2
import com.bytedance.thread.priority.OooO00o_2
import crash.info.CollectorManager
import monitor.SpeedManagerHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.StorageManager
import java.util.concurrent.ThreadPoolExecutor

@RunWith(RobolectricTestRunner::class)
class AppInitializerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Taken before any case installs a CrashHandler, so the After hook can restore it and the last
     * case can check it was wrapped.
     */
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
    private val context = OooOO0_2.OooO00o
    private val application = OooOO0_2.OooO0O0
    private val aid = OooOO0_2.OooO0OO().aid

    @Before
    fun forgetInit() {
        // Clears the once-only flag so each case's init runs its full setup.
        AppInitializer.initialized = false
        CollectorManager.instance = null
        ReporterRegistry.instance = null
        SpeedManagerHolder.instance = null
        StorageManager.getInstance().database = null
        StorageManager.getInstance().cache = null
    }

    @After
    fun restoreHandlerAndSdk() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
        OooOO0_2.OooO00o = context
        OooOO0_2.OooO0O0 = application
        OooOO0_2.OooO0OO().aid = aid
    }

    @Test
    fun initOnceStoresParamsAndRunsInitTask() {
        AppInitializer.init(app, TestParams("4321"), true, false, true)
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(app, AppContextHolder.appContext)
        assertEquals("4321", AppContextHolder.initParams.params["aid"])
        assertNotNull(CollectorManager.instance)
        assertNotNull(ReporterRegistry.instance.deviceInfoCollector)
        assertTrue(StorageManager.getInstance().database.isOpen)
        assertNotNull(StorageManager.getInstance().cache)
        val config = SpeedManagerHolder.instance.config
        val reporter = config.reporter
        assertTrue(config.started)

        val collectors = CollectorManager.instance
        // A second init with another aid and flags changes nothing: the first aid, collector
        // manager and reporter all stay.
        AppInitializer.init(app, TestParams("9999"), true, true, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("4321", AppContextHolder.initParams.params["aid"])
        assertSame(collectors, CollectorManager.instance)
        assertSame(reporter, config.reporter)
    }

    @Test
    fun withoutDeviceInfoOrSpeedThereIsNoRegistryNorSpeedMonitor() {
        // With every flag false, neither the registry nor the speed-monitor holder is created.
        AppInitializer.init(app, TestParams("4321"), false, false, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ReporterRegistry.instance)
        assertNull(SpeedManagerHolder.instance)
    }

    @Test
    fun reportLogCachesTheLineAndDropsNull() {
        AppInitializer.init(app, TestParams("4321"), false, false, false)
        shadowOf(Looper.getMainLooper()).idle()

        AppInitializer.reportLog("hello")
        val cache = StorageManager.getInstance().cache
        val deadline = System.currentTimeMillis() + 5000
        // The line arrives asynchronously, so this polls for up to five seconds under the cache's
        // own lock.
        while (synchronized(cache) { cache.lines.isEmpty() } && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(listOf("hello"), synchronized(cache) { cache.lines.toList() })
        StorageManager.getInstance().database.rawQuery("SELECT content FROM logs WHERE content = ?", arrayOf("hello")).use {
            assertEquals(1, it.count)
        }

        // A null line must submit no task to this executor, so its task count is unchanged
        // afterwards.
        val pool = OooO00o_2.OooO0O0 as ThreadPoolExecutor
        val tasks = pool.taskCount
        AppInitializer.reportLog(null)
        assertEquals(tasks, pool.taskCount)
    }

    @Test
    fun appStartInitsTheSdkInstallsTheCrashHandlerAndTracksActivities() {
        ActivityTracker.instance = null
        OooO_2.OooO0O0 = null
        // The app's own start, as the process runs it.
        app.onCreate()
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(app, OooO_2.OooO0O0)
        // The app's start uses its package name as the aid and registers a log writer and a
        // LogBuffer listener under it.
        assertEquals(app.packageName, AppContextHolder.initParams.params["aid"])
        assertTrue(LogRegistry.writers.containsKey(app.packageName))
        assertTrue(EventManager.InstanceHolder.instance.listeners.any { it is LogBuffer && it.appId == app.packageName })
        assertEquals("1.0", AppContextHolder.initParams.params["app_version"])
        assertNotNull(ReporterRegistry.instance.deviceInfoCollector)
        Robolectric.buildActivity(Activity::class.java).create()
        // An activity created after start is recorded by class name in the ActivityTracker.
        assertEquals(Activity::class.java.name, ActivityTracker.instance.createdActivity)

        // The installed CrashHandler wraps the handler that was the default before start.
        val handler = Thread.getDefaultUncaughtExceptionHandler() as CrashHandler
        assertSame(previousHandler, handler.defaultHandler)
        var seen: Throwable? = null
        AppContextHolder.callbacks.crashFilter = object : CrashInterceptor {
            override fun isEnabled() = true
            override fun handleCrash(throwable: Throwable, thread: Thread): Boolean { seen = throwable; return true }
        }
        try {
            val crash = IllegalStateException("boom")
            // A crash filter returning true receives the very throwable given to
            // uncaughtException; it is cleared in finally so it catches nothing later.
            handler.uncaughtException(Thread.currentThread(), crash)
            assertSame(crash, seen)
        } finally {
            AppContextHolder.callbacks.crashFilter = null
        }
        assertFalse(handler.filter!!(Thread.currentThread(), RuntimeException()))
    }
}
