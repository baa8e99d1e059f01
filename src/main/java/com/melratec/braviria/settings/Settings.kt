/*
 * Holds app-wide settings as properties, each reading and writing through a typed delegate over
 * the shared StorageProvider; two setters write values directly.
 */
package com.melratec.braviria.settings

import com.melratec.braviria.storage.SettingsBoolean
import com.melratec.braviria.storage.SettingsNullableLong
import com.melratec.braviria.storage.SettingsString
import com.melratec.braviria.storage.StorageProvider

class Settings(private val storage: StorageProvider) {

    /**
     * No explicit key is passed here or for installerMode; the other delegates name theirs.
     */
    var firstOpenTimestamp by SettingsNullableLong(storage, null)

    var isDriverMode by SettingsBoolean(storage, false, "settings.is_driver_mode")
    var installerMode by SettingsBoolean(storage, false)

    var fcmToken by SettingsString(storage, null, "settings.fcm_token")
    var brand by SettingsString(storage, null, "settings.selected_site")

    var logoUrl by SettingsString(storage, null, "settings.logo_url")
    var notificationsEnabled by SettingsBoolean(storage, true, "settings.notifications_enabled")

    /**
     * Write-only in this class: nothing here reads settings.api_url or settings.locale back.
     */
    fun setAPIUrl(url: String) {
        storage.setString("settings.api_url", url)
    }
    fun setLocale(locale: String) {
        storage.setString("settings.locale", locale)
    }
}
