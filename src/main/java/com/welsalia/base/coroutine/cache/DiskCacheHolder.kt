/*
 * Uses DiskLruCache as a string map with one value per entry. get returns the first value of a
 * snapshot, and set edits, commits and flushes each write at once. IO errors become a miss or a
 * dropped write.
 */
package com.welsalia.base.coroutine.cache

import com.jakewharton.disklrucache.DiskLruCache
import java.io.IOException
import java.security.MessageDigest

/**
 * JSON kept on disk in a DiskLruCache (opened by NetworkCacheFactory on first use). DiskLruCache
 * takes only short lower-case keys, so each key is stored under its MD5 in hex.
 */
internal class DiskCacheHolder(cacheVersion: Int, valueCount: Int, maxSize: Long) {

    /**
     * Opened on the first get or set, not when the holder is made.
     */
    private val cache: DiskLruCache by lazy { NetworkCacheFactory(cacheVersion, valueCount, maxSize)() }

    operator fun get(key: String): String? = try {
        cache.get(diskKey(key))?.use { it.getString(0) }
    } catch (e: IOException) {
        null
    }

    operator fun set(key: String, value: String) {
        // null while another edit of the same entry is open; this write is then dropped.
        val editor = try {
            cache.edit(diskKey(key))
        } catch (e: IOException) {
            null
        } ?: return
        try {
            editor.set(0, value)
            editor.commit()
            cache.flush()
        } catch (e: IOException) {
            editor.abortUnlessCommitted()
        }
    }

    /**
     * MD5 yields 16 bytes and each prints as two hex digits, so every key becomes 32 characters.
     */
    private fun diskKey(key: String): String =
        MessageDigest.getInstance("MD5").digest(key.toByteArray()).joinToString("") { "%02x".format(it) }
}
