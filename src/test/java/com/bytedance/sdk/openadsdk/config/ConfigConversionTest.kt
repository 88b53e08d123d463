/*
 * Checks how SDK configuration reaches the plug-in as nested SparseArray values. TTAdSdk.init
 * stores the app's TTAdConfig, and getPluginConfig returns it as a SparseArray that
 * LayoutHelper.buildFromArray wraps for typed reads by integer key; the custom controller sits one
 * level deeper, under key 261012. The tests also run the converters on null input, where they give
 * an empty array, a null location or the controller's default permissions. They also check that a
 * location provider read back through LocationAdapter keeps its coordinates. Robolectric supplies
 * the application context that init needs.
 */
package com.bytedance.sdk.openadsdk.config

import android.util.SparseArray
import app.ads2.CrashCallback
import app.util.LayoutHelper
import com.bytedance.sdk.openadsdk.LocationProvider
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigConversionTest {

    /**
     * Unwraps twice: the outer array is read for the nested SparseArray under 261012, and that
     * array is wrapped again so controller keys can be read directly. The !! makes a missing
     * controller array fail with a NullPointerException.
     */
    private fun controllerOf(config: SparseArray<Any>) =
        LayoutHelper.buildFromArray(LayoutHelper.buildFromArray(config).objectValue(261012, SparseArray::class.java)!!)

    @Test
    fun initHandsTheAppsConfigAndControllerToThePlugin() {
        TTAdSdk.init(RuntimeEnvironment.getApplication(), TTAdConfig.Builder().appId("5739342").titleBarTheme(1)
            .useMediation(true).customController(CrashCallback()).build())
        val config = LayoutHelper.buildFromArray(TTAdSdk.getPluginConfig())
        // Each read passes a default that differs from the expected value, so a key missing from
        // the array fails the assertion instead of passing on its default.
        assertEquals("5739342", config.stringValue(261001, null))
        assertEquals(1, config.intValue(261006, 0))
        assertTrue(config.booleanValue(261017, false))
        val controller = controllerOf(TTAdSdk.getPluginConfig())
        // The defaults here are true, so these pass only if the CrashCallback controller stored
        // false for 262101 and 262110, while 262104 must be stored true.
        assertFalse(controller.booleanValue(262101, true))
        assertFalse(controller.booleanValue(262110, true))
        assertTrue(controller.booleanValue(262104, false))
        assertEquals(mapOf("mcod" to "0"), controller.objectValue(262119, Map::class.java))
        assertFalse(controller.booleanValue(262121, true))
    }

    @Test
    fun nullInputsGiveEmptyArraysAndTheControllersDefaults() {
        // A null config gives an array of size zero, not null.
        assertEquals(0, AdConfigConverter.fromAdConfig(null).size())
        assertNull(LocationAdapter.fromLocationProvider(null))
        val controller = LayoutHelper.buildFromArray(CustomControllerConverter.fromCustomController(null))
        // With no controller, every listed boolean key reads true even though the default passed
        // is false, so the converter writes these keys explicitly. The object keys in the second
        // loop stay unset and read null.
        for (permission in listOf(262101, 262103, 262104, 262106, 262108, 262110, 262111, 262120, 262121)) {
            assertTrue(controller.booleanValue(permission, false))
        }
        for (value in listOf(262102, 262105, 262107, 262109, 262112, 262113, 262119)) {
            assertNull(controller.objectValue(value, Any::class.java))
        }
    }

    @Test
    fun theControllersLocationReadsBackThroughLocationAdapter() {
        // Anonymous TTCustomController that overrides only getTTLocation; its other members keep
        // their base behaviour.
        val controller = object : TTCustomController() {
            override fun getTTLocation() = object : LocationProvider {
                override fun getLatitude() = 31.2
                override fun getLongitude() = 121.5
            }
        }
        // The location travels as its own SparseArray under 262102, and LocationAdapter reads it
        // after it is wrapped once more.
        val array = LayoutHelper.buildFromArray(CustomControllerConverter.fromCustomController(controller))
            .objectValue(262102, SparseArray::class.java)!!
        val location = LocationAdapter(LayoutHelper.buildFromArray(array))
        // A delta of 0.0 demands exact equality, so the stored value must be exactly the double
        // 31.2.
        assertEquals(31.2, location.latitude, 0.0)
        assertEquals(121.5, location.longitude, 0.0)
        // A null source makes LocationAdapter report 0.0 for latitude rather than throw.
        assertEquals(0.0, LocationAdapter(null).latitude, 0.0)
    }
}
