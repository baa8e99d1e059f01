/*
 * GPS readings decoded for a tracker; every field stays null until it is set.
 */
package com.melratec.installer.data

data class TrackerGPS(
    var fix: Boolean? = null,
    var source : GPSSource? = null,
    var signalLevel: Int? = null,
    var hdop: Float ? = null,
    var satellites: Int? = null,
)
