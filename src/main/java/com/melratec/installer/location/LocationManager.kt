/*
 * Hands out the latest known device location and stops tracking it.
 */
package com.melratec.installer.location

import android.location.Location

interface LocationManager {
    fun getLastLocation(): Location?
    fun stop()
}
