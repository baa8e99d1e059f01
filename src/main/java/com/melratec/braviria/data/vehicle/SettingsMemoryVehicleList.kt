/*
 * Specialises SettingsMemorySerializedList for Vehicle by supplying Vehicle.serializer(); the
 * storage, the default list and the optional key are passed through unchanged.
 */
package com.melratec.braviria.data.vehicle

import com.fenlevan.braviria.data.models.models.Vehicle
import com.melratec.braviria.storage.SettingsMemorySerializedList
import com.melratec.braviria.storage.StorageProvider

class SettingsMemoryVehicleList(storage: StorageProvider, default: List<Vehicle>, key: String? = null)
    : SettingsMemorySerializedList<Vehicle>(storage, default, Vehicle.serializer(), key)
