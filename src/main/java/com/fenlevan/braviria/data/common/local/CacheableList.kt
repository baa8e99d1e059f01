/*
 * Keeps a list of IdReferenceable items in StorageManager under the tag. It supports lookup by id,
 * and an insert-or-replace by id that stores the whole list again and renews the expiry.
 */
package com.fenlevan.braviria.data.common.local

import com.fenlevan.braviria.data.models.interfaces.IdReferenceable

interface CacheableList<T> : Cacheable {

    fun getObject(id: Long): T? {

        for (obj in list) {

            // Each element is cast to IdReferenceable, so a stored element of another type throws
            // ClassCastException.
            if ((obj as IdReferenceable).id == id) {

                return obj

            }

        }

        return null

    }

    val list: List<T>
        get() {

            val storedObjects = StorageManager.instance.getList<T>(tag)

            return storedObjects

        }

    fun addObject(obj: IdReferenceable, storage: CacheableStorage) {

        var objectIndex: Int = -1

        for ((index, storedObj) in list.withIndex()) {

            if ((storedObj as IdReferenceable).id == obj.id) {

                objectIndex = index

                break

            }

        }

        // A mutable copy is edited and stored back. A matching id is replaced at its position;
        // otherwise obj is appended.
        var objects: MutableList<T> = list.toMutableList()

        if (objectIndex == -1) {

            objects.add(obj as T)

        } else {

            objects[objectIndex] = obj as T

        }

        this.setObject(objects, storage)

    }

    fun isCached(storage: CacheableStorage): Boolean {

        // Only the expiry is checked, so an empty list can count as cached.
        return isCacheValid(storage)

    }

}
