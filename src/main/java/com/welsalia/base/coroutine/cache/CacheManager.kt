/*
 * Stores objects as Moshi JSON in a memory cache in front of a disk cache, with one shared
 * instance created lazily in the companion. Writes go to both layers, and reads try memory first,
 * then disk. Disk keys are URL-encoded as UTF-8. Moshi is resolved from Koin on each call.
 */
package com.welsalia.base.coroutine.cache

import com.squareup.moshi.Moshi
import org.koin.java.KoinJavaComponent.inject
import java.lang.reflect.Type
import java.net.URLEncoder

/**
 * 内存、磁盘缓存管理类
 */
class CacheManager {

    val maxSize: Long = 10 * 1024 * 1024// 设置磁盘缓存大小 10M
    val cacheVersion = 1 //版本号
    val valueCount = 1 // 当前项目每个key对应value的数量为1

    /**
     * Lazy, so the disk cache is not set up until the first read or write.
     */
    private val diskCache: DiskCacheHolder by lazy { DiskCacheHolder(cacheVersion, valueCount, maxSize) }
    private val memoryCache: MemoryCache by lazy { MemoryCache(maxSize) }

    /**
     * 获取缓存中的数据，先查内存，再查磁盘
     * @param key 缓存的key
     * @return json
     */
    private fun get(key: String): String? {
        val memCache = memoryCache[key]
        if (memCache != null) {
            return memCache
        }
        // A disk hit is returned directly and is not copied back into memory.
        return diskCache[URLEncoder.encode(key, "utf-8")]
    }

    /**
     * 只获取缓存中的数据
     * @param key 缓存的key
     * @return 解析后的对象
     */
    fun <T : Any> get(key: String, type: Type): T? {
        val json = get(key) ?: return null
        return inject<Moshi>(Moshi::class.java).value.adapter<T>(type).fromJson(json)
    }

    /**
     * 更新缓存中的数据
     * @param obj 要缓存的对象
     * @param key 缓存的key
     */
    fun put(obj: Any?, key: String, type: Type) {
        // An empty key or a null object is ignored, so nothing is written to either layer.
        if (key == "" || obj == null) return
        val jsonString = inject<Moshi>(Moshi::class.java).value.adapter<Any>(type).toJson(obj)
        memoryCache[key] = jsonString
        diskCache[URLEncoder.encode(key, "utf-8")] = jsonString
    }

    companion object {
        val instance: CacheManager by lazy { CacheManager() }
    }

}
