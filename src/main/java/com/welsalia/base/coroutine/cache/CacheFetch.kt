/*
 * Reads the cached value for a key, stores it in the caller's shared reference and passes it to
 * the cache callback. Read failures other than cancellation are logged instead of thrown.
 */
package com.welsalia.base.coroutine.cache

import java.lang.reflect.Type
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import util.LoggerUtil

internal suspend fun cacheFetch(
    cache: Ref.ObjectRef<Any?>,
    key: String,
    type: Type,
    request: (suspend () -> Any)?,
    cacheCallback: (suspend (any: Any) -> Unit)?,
    netCallback: (suspend (value: Any?) -> Unit)
): Unit? {
    try {
        // The reference lets the caller see what was read after this returns; if get throws, it
        // keeps its previous value.
        cache.element = CacheManager.instance.get<Any>(key, type)
        // null when nothing is cached or there is no callback
        return cache.element?.let { cacheCallback?.invoke(it) }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation still propagates instead of being swallowed by the
        // Exception catch below.
        throw e
    } catch (e: Exception) {
        LoggerUtil.e(
            "cache executeFail"
                    + ", key: " + key + ", type: " + type
                    + ", request: " + request
                    + ", cacheCallback: " + cacheCallback + ", netCallback: " + netCallback
        )
    }
    // After a logged failure the result is Unit, so null still means only a cache miss or a
    // missing callback.
    return Unit
}
