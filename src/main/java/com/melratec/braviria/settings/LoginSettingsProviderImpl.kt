package com.melratec.braviria.settings

import com.melratec.braviria.storage.SettingsBoolean
import com.melratec.braviria.storage.StorageProvider

class LoginSettingsProviderImpl(private val storage: StorageProvider, private val userProvider: UserProvider) :
    LoginSettingsProvider {

    override var lockOnExit by SettingsBoolean(storage, false, "settings.lock_on_exit")
    /**
     * Kept per user: the key is built on each read and write from the current user's id (0 with no
     * user).
     */
    override var pin: String?
        get() = storage.getString("user.pin_${userProvider.user?.id ?: 0L}", null)
        set(pin) = storage.setString("user.pin_${userProvider.user?.id ?: 0L}", pin)
    /**
     * The stored key name differs from the property name, so renaming either loses previously
     * saved values.
     */
    override var bioLogin by SettingsBoolean(storage, defaultValue = false, "config.pattern_login")
}
