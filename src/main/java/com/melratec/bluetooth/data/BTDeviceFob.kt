/*
 * Represents a key fob seen over Bluetooth, holding its MAC address, raw advertisement bytes and
 * an id. The id is built from the last four address octets, and `mock` builds a fob with fixed
 * test values.
 */
package com.melratec.bluetooth.data

import android.util.Log
import com.melratec.bluetooth.BTDevice
import java.util.Date

class BTDeviceFob() : BTDevice {

    var discovered: Long? = Date().time

    companion object {
        /**
         * Sets `discovered` 999999999 ms ahead of now. With `randomMac`, the last octet is a
         * decimal number from 0 to 99.
         */
        fun mock(randomMac: Boolean = false, forceId: String = "078CA62D"): BTDeviceFob {

            val fob = BTDeviceFob()
            fob.id = forceId
            fob.discovered = Date().time + 999999999
            fob.macAddress = if (randomMac) "89:89:89:89:89:${(0..99).random()}" else "89:89:89:89:89:89"
            return fob

        }
    }

    var macAddress: String? = null
    var id: String? = null
    var rawData: ByteArray? = null

    /**
     * Sets `id` only when the address splits into exactly six parts. For example,
     * "AA:BB:07:8C:A6:2D" gives "078CA62D". Any other shape leaves `id` null.
     */
    constructor(address: String, byteArray: ByteArray) : this() {
        macAddress = address
        val mac = macAddress?.split(":")
        if (mac != null) {
            if (mac.size == 6) {

                id = mac[2] + mac[3] + mac[4] + mac[5]
            }
        }
        Log.e("ERROW", byteArray.toHexString() + " " + byteArray.size)

        rawData = byteArray

    }

    override fun toString(): String {
        return "FOB id:$id"
    }

}
