/*
 * Groups the lock-on-exit flag, optional PIN and bioLogin flag for sign-in.
 */
package com.melratec.braviria.settings

interface LoginSettingsProvider {
    var lockOnExit: Boolean
    var pin: String?
    var bioLogin: Boolean
}
