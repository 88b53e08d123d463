/*
 * Checks that anonymous subclasses of iz, nr and yo receive plug-in calls made through the Bridge
 * they become after conversion. bridgeOf puts the callback in a SparseArray under key 1, converts
 * it with Conversions.iz and reads back the Bridge. values builds the ValueSet the calls carry,
 * with arguments nested under -999902. Calls are dispatched by integer code, and a transform's
 * reply comes back as a ValueSet.
 */
package com.bytedance.sdk.openadsdk.core.g.b

import android.util.SparseArray
import com.bykv.vk.openvk.api.proto.Bridge
import com.bykv.vk.openvk.api.proto.ValueSet
import com.bytedance.sdk.openadsdk.yk.iz.qp.b as Conversions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import valueset.ValueSetBuilder

@RunWith(RobolectricTestRunner::class)
class PluginCallbacksTest {

    /** The callback as the plug-in holds it: converted for the API side, where its values travel nested. */
    private fun bridgeOf(callback: Any): Bridge =
        Conversions.iz(SparseArray<Any>().apply { put(1, callback) })!!.objectValue(1, Bridge::class.java)!!

    /**
     * All arguments go into one SparseArray stored under -999902, so a call with no entries still
     * carries an empty nested array.
     */
    private fun values(vararg entries: Pair<Int, Any?>): ValueSet =
        ValueSetBuilder.create().put(-999902, SparseArray<Any>().apply { entries.forEach { put(it.first, it.second) } }).build()

    @Test
    fun thePluginsCallsReachTheSubclassesThroughTheirBridge() {
        val calls = mutableListOf<String>()
        val switch = bridgeOf(object : iz() {
            override fun b(enabled: Boolean) { calls += "switch $enabled" }
            override fun b() { calls += "notice" }
        })
        // Code 223100 with 223101 true reaches b(true). The same code without 223101 reaches
        // b(false), so an absent flag counts as false. Code 223110 with a null ValueSet still
        // reaches b().
        switch.call(223100, values(223101 to true), Void::class.java)
        switch.call(223100, values(), Void::class.java)
        switch.call(223110, null, Void::class.java)
        bridgeOf(object : nr() {
            override fun onItemClick() { calls += "item" }
        }).call(223200, values(223201 to null), Void::class.java)
        val transform = bridgeOf(object : yo() {
            override fun b(data: Map<String, Any>?) = data.orEmpty() + ("seen" to true)
        })
        // The map under 223902 goes to the override, and its result comes back under the same key
        // in the reply: {"id":1} becomes {"id":1,"seen":true}.
        val reply = transform.call(223901, values(223902 to mapOf("id" to 1)), ValueSet::class.java)
        assertEquals(listOf("switch true", "switch false", "notice", "item"), calls)
        assertEquals(mapOf("id" to 1, "seen" to true), reply.objectValue(223902, Map::class.java))
    }

    @Test
    fun aNullValueSetOrAnUnknownCodeGivesNothing() {
        var called = false
        val switch = object : iz() {
            override fun b(enabled: Boolean) { called = true }
            override fun b() { called = true }
        }
        // Calling applyFunction directly with a null ValueSet returns null without reaching either
        // override.
        assertNull(switch.applyFunction(223100, null, Void::class.java))
        // The unknown code 5 returns null both for a Void reply and for a ValueSet reply, and
        // called stays false.
        assertNull(bridgeOf(switch).call(5, values(223101 to true), Void::class.java))
        assertNull(bridgeOf(object : yo() {
            override fun b(data: Map<String, Any>?) = data
        }).call(5, values(), ValueSet::class.java))
        assertEquals(false, called)
    }
}
