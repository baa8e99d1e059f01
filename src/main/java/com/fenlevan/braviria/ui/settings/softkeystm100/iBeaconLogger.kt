/*
 * Receives the text lines the beacon simulator writes while advertising.
 */
package com.fenlevan.braviria.ui.settings.softkeystm100

interface iBeaconLogger {
    fun log(text: String)
}
