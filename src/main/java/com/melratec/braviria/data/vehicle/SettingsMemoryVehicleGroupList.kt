/*
 * Specialises SettingsMemorySerializedList for VehicleGroup by supplying
 * VehicleGroup.serializer(); the storage, the default list and the optional key are passed through
 * unchanged.
 */
package com.melratec.braviria.data.vehicle

import com.fenlevan.braviria.data.models.models.VehicleGroup
import com.melratec.braviria.storage.SettingsMemorySerializedList
import com.melratec.braviria.storage.StorageProvider

class SettingsMemoryVehicleGroupList(storage: StorageProvider, default: List<VehicleGroup>, key: String? = null)
    : SettingsMemorySerializedList<VehicleGroup>(storage, default, VehicleGroup.serializer(), key)
