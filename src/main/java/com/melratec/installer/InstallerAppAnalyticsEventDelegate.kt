/*
 * Callback contract for reporting installer analytics events with parameters, and errors.
 */
package com.melratec.installer

interface InstallerAppAnalyticsEventDelegate {
    fun installerApp(event: String, params: MutableMap<String, String>)
    fun installerApp(error: String)
}
