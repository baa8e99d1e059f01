/*
 * Backs alertEvents with a SettingsMemoryAlertEventList delegate over storage, with an empty list
 * as default.
 */
package com.melratec.braviria.settings

import com.melratec.braviria.storage.StorageProvider

class AlertEventProviderImpl(storage: StorageProvider) : AlertEventProvider {

    override var alertEvents by SettingsMemoryAlertEventList(storage, listOf())
}
