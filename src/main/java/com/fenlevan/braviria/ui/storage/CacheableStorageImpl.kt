/*
 * Stores a last-cache time per tag as a long under "settings.<tag>.cache".
 */
package com.fenlevan.braviria.ui.storage

import com.fenlevan.braviria.data.common.local.CacheableStorage
import com.melratec.braviria.storage.StorageProvider

class CacheableStorageImpl(private val storage: StorageProvider) : CacheableStorage {
    override fun setCacheTime(tag: String, time: Long) {
        storage.setLong("settings.$tag.cache", time)
    }

    override fun getCacheTime(tag: String): Long {
        // A tag that was never written reads as 0.
        return storage.getLong("settings.$tag.cache", 0)
    }
}
