/*
 * Common contract for trackers, shared by the list, search and JSON persistence.
 */
package com.melratec.bluetooth.data

interface Tracker {
    var macAddress: String?
    var id: Long?
    var rssi: Int

    var installComplete: Boolean

    fun toJSONString():String
    /**
     * Builds a new object from the string, leaving the receiver unchanged.
     */
    fun fromJSONString(string:String):Tracker

    val searchString: String

    var discovered: Long?
}
