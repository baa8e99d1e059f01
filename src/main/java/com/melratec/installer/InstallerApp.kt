/*
 * Holds a process-wide session manager; close and tokenExpired do nothing until setup has stored
 * one.
 */
package com.melratec.installer

class InstallerApp {

    companion object {

        /**
         * Nullable, and replaced on each setup call.
         */
        var sessionManager: InstallerAppSessionManager? = null

        fun setup(sessionManager: InstallerAppSessionManager) {
            this.sessionManager = sessionManager
        }

        fun close() {
            sessionManager?.installerAppLogout()
        }

        fun tokenExpired() {
            sessionManager?.installerAppTokenExpired()
        }
    }
}
