/*
 * Limits memory by an estimate of string size rather than by the number of entries.
 */
package com.welsalia.base.coroutine.cache

import android.util.LruCache

/** JSON kept in memory, least recently used dropped first; [maxSize] is in bytes (two a character). */
internal class MemoryCache(maxSize: Long) {

    /**
     * LruCache takes an Int, so sizes above Int.MAX_VALUE are clamped to it.
     */
    private val cache = object : LruCache<String, String>(maxSize.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()) {
        // Example: a 3-character key with a 10-character value counts as 26.
        override fun sizeOf(key: String, value: String): Int = (key.length + value.length) * 2
    }

    operator fun get(key: String): String? = cache.get(key)

    operator fun set(key: String, value: String) {
        cache.put(key, value)
    }
}
