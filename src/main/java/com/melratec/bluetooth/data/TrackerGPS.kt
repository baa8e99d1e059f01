/*
 * Tracker GPS status; each field defaults to null until a value is reported.
 */
package com.melratec.bluetooth.data

data class TrackerGPS(
    var fix: Boolean? = null,
    var source: GPSSource? = null,
    var signalLevel: Int? = null,
    var hdop: Float? = null,  // horizontal dilution of precision
    var satellites: Int? = null)
