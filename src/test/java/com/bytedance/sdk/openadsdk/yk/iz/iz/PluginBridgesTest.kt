/*
 * Exercises the adapters between a plug-in's handler functions, which take and return
 * integer-keyed SparseArrays, and the proto API types Bridge, ValueSet, Result, Loader and
 * EventListener. Every fake handler appends each request it receives to the shared requests list,
 * so the assertions read the latest request to see which keys the adapter filled in. The
 * initializer fake hands back the manager fake, and the manager fake hands back further handler
 * functions, so one init reaches several layers of adapters. The conversion tests move values from
 * handler form to API form and back again.
 */
package com.bytedance.sdk.openadsdk.yk.iz.iz

import android.util.SparseArray
import com.bykv.vk.openvk.api.proto.Bridge
import com.bykv.vk.openvk.api.proto.EventListener
import com.bykv.vk.openvk.api.proto.Loader
import com.bykv.vk.openvk.api.proto.Result
import com.bykv.vk.openvk.api.proto.ValueSet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import valueset.ResultImpl
import valueset.ValueSetBuilder
import java.util.function.Function
import java.util.function.Supplier
import com.bytedance.sdk.openadsdk.yk.iz.b.b as EventListenerBridge
import com.bytedance.sdk.openadsdk.yk.iz.qp.b as Conversions

@RunWith(RobolectricTestRunner::class)
class PluginBridgesTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Shared by every fake handler. Each check reads requests.last() right after a call, so the
     * order of calls within a test decides which request gets checked.
     */
    private val requests = mutableListOf<SparseArray<Any>>()

    /** The plug-in side: its manager answers values, loaders, bridges and calls. */
    private val manager = Function<SparseArray<Any>, Any?> { request ->
        requests += request
        // The fake switches on whatever the caller put under -99999987. The "bridged 3" reply
        // after getBridge(1).call(3, ...) shows that a call's first argument arrives under this
        // key.
        when (request.get(-99999987)) {
            -99999986 -> SparseArray<Any>().apply { put(1, "plugin") }
            -999800, 999801 -> Function<SparseArray<Any>, Any?> { "bridged ${it.get(-99999987)}" }
            // The reply is a nested SparseArray, which the test reads back as a ValueSet holding
            // 2.5 under key 2.
            7 -> SparseArray<Any>().apply { put(2, 2.5) }
            else -> null
        }
    }

    private val initializer = Function<SparseArray<Any>, Any?> { request ->
        requests += request
        when (request.get(-99999987)) {
            -999000 -> manager
            -999002 -> true
            else -> null
        }
    }

    @Test
    fun theInitializerReachesThePluginsManagerAndItsBridges() {
        // Only the initializer is handed over here. The manager and its bridges are reached solely
        // through the replies it gives.
        val init = b(initializer)
        init.init(context, ValueSetBuilder.create().putString(5, "appid").build())
        // The context and the app id both land in the same recorded request: the context under
        // -998000 and the string under its original key 5.
        assertSame(context, requests.last().get(-998000))
        assertEquals("appid", requests.last().get(5))
        assertTrue(init.isInitSuccess)
        val manager = init.manager!!
        assertEquals("plugin", manager.values().stringValue(1, null))
        assertTrue(manager.createLoader(context) is Loader)
        assertSame(context, requests.last().get(-998000))
        // The bridge comes from a handler returned by the manager fake, so calling it with 3
        // yields that handler's echo.
        assertEquals("bridged 3", manager.getBridge(1).call(3, null, String::class.java))
        val bridge = manager as Bridge
        assertEquals(2.5, bridge.call(7, null, ValueSet::class.java).doubleValue(2), 0.0)
        // Code 8 has no case in the manager fake, so the fake answers null. The test then expects
        // false when a primitive boolean is asked for and null when a String is asked for.
        assertEquals(false, bridge.call(8, null, Boolean::class.javaPrimitiveType))
        assertNull(bridge.call(8, null, String::class.java))
    }

    @Test
    fun aNullHandlerGivesNothing() {
        // Each line wraps a null handler, or one that answers null, and expects empty or false
        // results instead of an exception.
        assertNull(b(null).manager)
        assertFalse(iz(null).isInitSuccess)
        b(null).init(context, null)
        assertFalse(b(Function<SparseArray<Any>, Any?> { null }).isInitSuccess)
        assertNull(yo(null).values())
        assertNull(yo(null).call(1, null, Int::class.javaPrimitiveType))
        // Unlike getBridge(1) above, index 2 is expected to give no bridge.
        assertNull(yo(manager).getBridge(2))
    }

    @Test
    fun theEventListenerBridgeSendsTheResultAndReadsTheReply() {
        // This handler ignores what it receives and always replies "ack" under key 9, so checking
        // the reply and checking the sent request are independent.
        val bridge = EventListenerBridge { request ->
            requests += request
            SparseArray<Any>().apply { put(9, "ack") }
        }
        val reply = bridge.onEvent(4, ResultImpl(true, 200, "ok", ValueSetBuilder.create().putInt(1, 1).build()))
        assertEquals("ack", reply.stringValue(9, null))
        val sent = requests.last()
        // The event type 4 and the result's code, message, success flag and nested value each land
        // under their own key. The nested ValueSet arrives as a SparseArray.
        assertEquals(listOf(4, 200, "ok", true, 1), listOf(sent.get(-99999987), sent.get(-999900), sent.get(-999901),
            sent.get(-999903), (sent.get(-999902) as SparseArray<*>).get(1)))
        // A handler that answers null gives a null reply, even when the result passed in is null.
        assertNull(EventListenerBridge { null }.onEvent(4, null))
    }

    @Test
    fun theConversionsTurnHandlerValuesIntoApiValuesAndBack() {
        val handler = Function<SparseArray<Any>, Any?> { "handled ${it.get(-99999987)}" }
        val nested = SparseArray<Any>().apply { put(1, "inner") }
        // Each key holds a different kind of handler-side value, so one conversion covers
        // functions, nested arrays, suppliers, lists, a map holding a Class, and a plain string.
        val values = Conversions.iz(SparseArray<Any>().apply {
            put(1, handler)
            put(2, nested)
            put(3, Supplier { nested })
            put(4, listOf(handler))
            put(5, mapOf("f" to handler, "c" to SparseArray::class.java))
            put(6, "plain")
        })!!
        assertEquals("handled 11", values.objectValue(1, Bridge::class.java)!!.call(11, null, String::class.java))
        assertEquals("inner", values.objectValue(2, ValueSet::class.java)!!.stringValue(1, null))
        // The Supplier at key 3 is expected to unwrap to the same nested array that key 2 holds
        // directly.
        assertEquals("inner", values.objectValue(3, ValueSet::class.java)!!.stringValue(1, null))
        assertTrue(values.objectValue(4, List::class.java)!![0] is Bridge)
        val map = values.objectValue(5, Map::class.java)!!
        assertTrue(map["f"] is Bridge)
        // Inside the map, the SparseArray class is swapped for the ValueSet class. This matches
        // the reverse swap checked near the end.
        assertEquals(ValueSet::class.java, map["c"])
        assertEquals("plain", values.stringValue(6, null))

        // Only the code and the success flag are supplied, so the message comes back null and the
        // values come back empty rather than null.
        val result: Result = Conversions.b(SparseArray<Any>().apply { put(-999900, 3); put(-999903, true) })
        assertEquals(listOf(3, true, null), listOf(result.code(), result.isSuccess, result.message()))
        assertEquals(0, result.values().sparseArray().size())
        // Converting the Result back restores the same two keys, completing a round trip.
        val back = Conversions.b(result)
        assertEquals(listOf(3, true), listOf(back.get(-999900), back.get(-999903)))

        // A Bridge made from a handler converts back into a handler function. That function still
        // routes the code under -99999987 to the original handler.
        val api = Conversions.b(values.objectValue(1, Bridge::class.java) as Any) as Function<SparseArray<Any>, Any?>
        assertEquals("handled 12", api.apply(SparseArray<Any>().apply { put(-99999987, 12) }))
        assertEquals(SparseArray::class.java, Conversions.b(ValueSet::class.java as Any))
        // The two directions treat null differently: a null function becomes an empty SparseArray,
        // while a null SparseArray stays null.
        assertEquals(0, Conversions.b(null as Function<SparseArray<Any>, Any>?).size())
        assertNull(Conversions.iz(null as SparseArray<Any>?))
    }

    @Test
    fun anApiEventListenerAnswersTheHandlerSide() {
        val listener = EventListener { type, result -> ValueSetBuilder.create().putString(1, "$type ${result.code()}").build() }
        // The listener is put inside a map, so this also checks that conversion reaches into map
        // values.
        val function = Conversions.yo(mapOf("l" to listener))
        val reply = ((function as Map<*, *>)["l"] as Function<SparseArray<Any>, Any?>)
            .apply(SparseArray<Any>().apply { put(-99999987, 6); put(-999900, 404) }) as SparseArray<*>
        // The listener saw type 6 and code 404, taken from the request's -99999987 and -999900
        // keys. Its ValueSet reply came back as a SparseArray.
        assertEquals("6 404", reply.get(1))
    }
}
