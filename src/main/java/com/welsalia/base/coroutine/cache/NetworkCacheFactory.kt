/*
 * Opens a DiskLruCache in a "network" folder under the app's external cache directory, falling
 * back to internal cache storage when that is null, using the given version, value count and size
 * limit.
 */
package com.welsalia.base.coroutine.cache

import android.app.Application
import com.jakewharton.disklrucache.DiskLruCache
import java.io.File
import org.koin.java.KoinJavaComponent.inject

internal class NetworkCacheFactory(
    private val cacheVersion: Int,
    private val valueCount: Int,
    private val maxSize: Long
) : () -> DiskLruCache {
    override fun invoke(): DiskLruCache {
        val app = inject<Application>(Application::class.java).value
        val directory = File(app.externalCacheDir ?: app.cacheDir, "network")
        return DiskLruCache.open(directory, cacheVersion, valueCount, maxSize)
    }
}
