/*
 * Saves a tracker and loads one back by MAC address.
 */
package com.melratec.installer.diagnosis

import com.melratec.bluetooth.data.Tracker

interface InstallerDiagnosisRepository {

    fun saveTracker(tracker: Tracker)

    fun <T : Tracker> getTracker(tracker: T, macAddress: String?): T?
}
