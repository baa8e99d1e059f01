package com.melratec.braviria.settings

import com.melratec.braviria.storage.SettingsBoolean
import com.melratec.braviria.storage.SettingsString
import com.melratec.braviria.storage.StorageProvider

class LoginSettingsProviderImpl(storage: StorageProvider, userProvider: UserProvider) :
    LoginSettingsProvider {

    override var lockOnExit by SettingsBoolean(storage, false, "settings.lock_on_exit")
    /**
     * The key is built once, when this provider is created, from the user id at that moment; with
     * no user it falls back to 0, so a later login does not move the PIN to the new user's key.
     */
    override var pin by SettingsString(storage, null, "user.pin_${userProvider.user?.id ?: 0L}")
    /**
     * The stored key name differs from the property name, so renaming either loses previously
     * saved values.
     */
    override var bioLogin by SettingsBoolean(storage, defaultValue = false, "config.pattern_login")
}
