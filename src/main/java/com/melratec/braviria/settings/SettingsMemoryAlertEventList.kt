/*
 * Specialises the JSON list delegate to AlertEvent by passing its serializer; storage, default and
 * key go to the base class unchanged.
 */
package com.melratec.braviria.settings

import com.fenlevan.braviria.data.models.models.AlertEvent
import com.melratec.braviria.storage.SettingsMemorySerializedList
import com.melratec.braviria.storage.StorageProvider

class SettingsMemoryAlertEventList(storage: StorageProvider, default: List<AlertEvent>, key: String? = null)
    : SettingsMemorySerializedList<AlertEvent>(storage, default, AlertEvent.serializer(), key)
