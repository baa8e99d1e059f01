package com.fenlevan.braviria.data.common.local

/**
 * Keeps the expiry time of each cached tag, as a Unix timestamp in seconds.
 */
interface CacheableStorage {
    /**
     * time is the expiry, not the moment the data was cached.
     */
    fun setCacheTime(tag: String, time: Long)

    fun getCacheTime(tag: String): Long
}
