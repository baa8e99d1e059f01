package com.melratec.installer

/**
 * Implemented by the host app: the installer part calls it to leave installer mode or when its
 * token is no longer accepted.
 */
interface InstallerAppSessionManager {
    fun installerAppLogout()
    /**
     * Called by InstallerAppConfigLoader when module options come back with status 401.
     */
    fun installerAppTokenExpired()
}
