/*
 * Holds every cached value in one in-memory map keyed by tag, shared process-wide through the
 * single instance.
 */
package com.fenlevan.braviria.data.common.local

class StorageManager private constructor() {

    companion object {

        val instance: StorageManager = StorageManager()

    }

    private val data: HashMap<String, Any> = HashMap()

    fun <T> getValue(key: String): T? {

        return data[key] as? T

    }

    fun <T> getList(key: String): List<T> {

        if (data[key] == null) {

            return ArrayList()

        }

        // An absent key gives a new empty list, while a value that is not a List makes this cast
        // throw.
        return data[key] as List<T>

    }

    fun setValue(key: String, obj: Any?) {

        // A null is ignored, so any value already under the key stays.
        if (obj == null) {

            return

        }

        data[key] = obj

    }

}
