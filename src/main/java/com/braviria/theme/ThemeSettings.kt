/*
 * Implements both providers: themeMode is delegated to SettingsInt under "dark.mode" with default
 * 0, while themeConfig lives only in this object.
 */
package com.braviria.theme

import androidx.appcompat.app.AppCompatDelegate
import com.melratec.braviria.storage.SettingsInt
import com.melratec.braviria.storage.StorageProvider

class ThemeSettings(storage: StorageProvider): DarkModeProvider, ThemeConfigProvider {

    // Stored value is an index into themeModes
    override var themeMode: Int by SettingsInt(
        storage,
        0,
        "dark.mode"
    )

    override var themeConfig: ThemeConfig =  ThemeConfig()

    /**
     * Order fixes the meaning of stored indexes: 0 light, 1 dark, 2 follow system, so the default
     * 0 is light.
     */
    override val themeModes = listOf(
        AppCompatDelegate.MODE_NIGHT_NO,
        AppCompatDelegate.MODE_NIGHT_YES,
        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    )

    /**
     * True only for index 1; follow-system gives false whatever the device setting, unlike
     * Int.isDarkMode.
     */
    override val isDarkMode: Boolean
        get() = themeModes[themeMode] == AppCompatDelegate.MODE_NIGHT_YES
}
