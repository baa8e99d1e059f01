/*
 * Tracks freshness per tag as an expiry time in a CacheableStorage, while the cached value itself
 * lives in StorageManager under the same tag.
 */
package com.fenlevan.braviria.data.common.local

interface Cacheable {

    val tag: String

    val cacheDuration: Int

    // Cache times are stored as Unix timestamps in seconds.
    fun isCacheValid(storage: CacheableStorage): Boolean {
        return storage.getCacheTime(tag) > ((System.currentTimeMillis() / 1000))
    }

    fun cacheRefreshed(storage: CacheableStorage) {
        // For example, now 1000 with a cacheDuration of 60 stores 1060.
        storage.setCacheTime(tag, ((System.currentTimeMillis() / 1000) + this.cacheDuration))
    }

    fun invalidateCache(storage: CacheableStorage) {
        // Zero is always in the past, so isCacheValid then returns false.
        storage.setCacheTime(tag, 0)
    }

    fun setObject(obj: Any?, storage: CacheableStorage) {
        this.cacheRefreshed(storage)
        StorageManager.instance.setValue(tag, obj)
    }

}
