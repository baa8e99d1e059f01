/*
 * Passes installer-app session events to this app: logout clears the installerMode setting before
 * calling App.restart, while token expiry only calls App.openLaunch.
 */
package com.fenlevan.braviria.ui.storage

import com.fenlevan.braviria.ui.App
import com.melratec.installer.InstallerAppSessionManager
import com.melratec.braviria.settings.Settings

class InstallerAppSessionManagerImpl(private val settings: Settings) : InstallerAppSessionManager {
    override fun installerAppLogout() {
        settings.installerMode = false
        App.restart()
    }

    override fun installerAppTokenExpired() {
        App.openLaunch()
    }
}
