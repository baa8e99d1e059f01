/*
 * Tracks GPS fixes on demand. The first getLastLocation call subscribes this object to GPS updates
 * delivered on the main looper and seeds the cache from the last known GPS fix. After that,
 * onLocationChanged overwrites the cache with each new fix. stop unsubscribes, and the next
 * getLastLocation call subscribes again.
 */
package com.melratec.installer.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.os.Looper

class LocationManagerImpl(private val context: Context) : LocationManager, LocationListener {

    private val systemLocationManager by lazy {
        context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
    }

    private var lastLocation: Location? = null
    private var started = false

    @SuppressLint("MissingPermission")
    override fun getLastLocation(): Location? {
        try {
            if (!started) {
                systemLocationManager.requestLocationUpdates(
                    android.location.LocationManager.GPS_PROVIDER,
                    MIN_TIME_MS,
                    0f,
                    this,
                    Looper.getMainLooper()
                )
                started = true
            }
            // The last known fix is read only while no update has arrived, so a live fix from
            // onLocationChanged is never replaced by an older stored one.
            if (lastLocation == null) {
                lastLocation = systemLocationManager.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER)
            }
        } catch (e: SecurityException) {
            // A missing location permission or a rejected provider gives null instead of throwing.
            // If the subscription itself throws, started stays false, so the next call tries
            // again.
            return null
        } catch (e: IllegalArgumentException) {
            return null
        }
        return lastLocation
    }

    override fun stop() {
        if (started) {
            systemLocationManager.removeUpdates(this)
            started = false
        }
    }

    override fun onLocationChanged(location: Location) {
        lastLocation = location
    }

    companion object {
        /**
         * Minimum gap between GPS updates in milliseconds; the distance threshold passed with it
         * is 0, so any movement counts.
         */
        private const val MIN_TIME_MS = 5000L
    }
}
