/*
 * Checks CacheManager, which keeps JSON under a key both in memory and on disk, and the cacheFetch
 * function built on it. Values are written and read with a Moshi type, so reads must pass the same
 * type that writes used. cacheFetch puts a hit into the given Ref and passes it to its callback,
 * puts null there on a miss, and returns Unit when the stored JSON does not parse.
 */
package com.welsalia.base.coroutine.cache

import com.squareup.moshi.Types
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class CacheManagerTest {

    /**
     * Moshi's parameterized type for List<String>, needed because the generic argument is erased
     * at runtime.
     */
    private val listType = Types.newParameterizedType(List::class.java, String::class.java)

    @Test
    fun putKeepsJsonInMemoryAndOnDisk() {
        CacheManager().put(listOf("剧场", "健康"), "tabs?page=1", listType)
        // A new manager has an empty memory: the value comes from disk.
        assertEquals(listOf("剧场", "健康"), CacheManager().get<List<String>>("tabs?page=1", listType))
        // A key that was never written reads back as null.
        assertNull(CacheManager().get<List<String>>("tabs?page=2", listType))
    }

    @Test
    fun cacheFetchGivesAHitToItsCallbackAndMissesWithNull() = runBlocking {
        val seen = mutableListOf<Any>()
        val cache = Ref.ObjectRef<Any?>()
        CacheManager.instance.put(listOf("a"), "hit", listType)
        // A hit fills cache.element and calls the hit callback once with the decoded list.
        cacheFetch(cache, "hit", listType, null, { seen += it }) {}
        assertEquals(listOf("a"), cache.element)
        assertEquals(listOf<Any>(listOf("a")), seen)

        // A miss returns null and also resets cache.element to null, clearing the earlier hit.
        assertNull(cacheFetch(cache, "miss", listType, null, { seen += it }) {})
        assertNull(cache.element)
        // JSON that does not parse as the type is logged and gives Unit.
        CacheManager.instance.put("text", "bad", String::class.java)
        assertEquals(Unit, cacheFetch(cache, "bad", listType, null, { seen += it }) {})
        // The unparsable entry never reaches the callback, so it still holds only the first hit.
        assertEquals(1, seen.size)
    }
}
