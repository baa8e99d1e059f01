/*
 * Reads one cached value from StorageManager by tag, and counts it as cached only when it is
 * present and unexpired.
 */
package com.fenlevan.braviria.data.common.local

interface CacheableObject<T> : Cacheable {

    val `object`: T?
        get() {

            val storedObject = StorageManager.instance.getValue<T>(tag)

            return storedObject

        }

    fun isCached(storage: CacheableStorage): Boolean {

        return (`object` != null && isCacheValid(storage))

    }

}
