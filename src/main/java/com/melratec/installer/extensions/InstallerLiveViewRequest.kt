/*
 * Builds a live-view upload from a tracker's Bluetooth state, the phone's location and the fobs
 * seen nearby. fromTracker fills a new request rather than the receiver, and marks it as sent from
 * the app.
 */
package com.melratec.installer.extensions

import android.location.Location
import com.fenlevan.braviria.data.models.models.installer.InstallerLiveViewRequest
import com.melratec.bluetooth.data.BTDeviceFob
import com.melratec.bluetooth.data.BTDeviceSTM
import com.melratec.bluetooth.data.GPSSource
import com.melratec.installer.diagnosis.extensions.toInstallerLiveViewFOB

fun InstallerLiveViewRequest.fromTracker(
    tracker: BTDeviceSTM,
    location: Location?,
    seenFobs: List<BTDeviceFob>,
    vinString: String?
): InstallerLiveViewRequest {
    val request = InstallerLiveViewRequest()
    request.unitId = tracker.id
    request.discovered = tracker.discovered
    // Enum values are sent as ordinals, so their numbers follow declaration order; a null state
    // stays null.
    request.state = tracker.state?.ordinal
    request.installPhase = tracker.installPhase?.ordinal
    request.voltage = tracker.voltage
    request.internalBatteryReady = tracker.internalBatteryReady
    request.ignition = tracker.ignition
    request.immobiliser = tracker.immobiliser
    request.modemStatus = tracker.modemStatus?.ordinal
    request.gpsFix = tracker.gps?.fix
    // This is true only for an external GPS source; with no GPS data the comparison becomes null
    // == EXTERNAL, giving false.
    request.gpsSource = tracker.gps?.source == GPSSource.EXTERNAL
    request.signalLevel = tracker.gps?.signalLevel
    request.hdop = tracker.gps?.hdop
    request.satellites = tracker.gps?.satellites
    request.isApp = true
    request.phoneSignalLevel = 0
    // This is the phone's fix accuracy in metres, and it stays null when no location is given.
    request.phoneGpsLevel = location?.accuracy
    request.wrongOrientation = tracker.wrongOrientation
    request.vin = vinString
    request.fobs = seenFobs.map { it.toInstallerLiveViewFOB() }
    return request
}
