/*
 * Persists the current driver as one JSON string in StorageProvider; every read decodes afresh and
 * every write encodes, so no copy is held in memory.
 */
package com.melratec.braviria.settings

import com.fenlevan.braviria.data.models.models.Driver
import com.melratec.braviria.storage.StorageProvider
import kotlinx.serialization.json.Json

class DriverProviderImpl(private val storage: StorageProvider) : DriverProvider {

    /**
     * Skips unknown fields in stored JSON instead of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Stored as JSON under "data.driver". Unreadable JSON reads as no driver.
     */
    override var driver: Driver?
        get() = storage.getString("data.driver", null)?.let {
            try {
                json.decodeFromString(Driver.serializer(), it)
            } catch (exception: Exception) {
                null
            }
        }
        set(driver) {
            // A null driver removes the key.
            storage.setString("data.driver", driver?.let { json.encodeToString(Driver.serializer(), it) })
        }
}
