/*
 * Turns a device address and its byte array into an id and a seed, and keeps the raw bytes and the
 * creation time. build returns an instance only when both id and seed were parsed, and mock fills
 * in fixed values.
 */
package com.fenlevan.braviria.ui.settings.softkey.bluetooth

import com.melratec.utils.hexToByteArray
import com.melratec.utils.toHexString
import java.util.Date

class TrackerPayload {

    constructor(){
        // No tracker
    }

    constructor(address: String, byteArray: ByteArray){
        this.macAddress = address

        // Reading reaches index 6, so fewer than seven bytes leave id and seed null, isValid false
        // and build returning null.
        if (byteArray.size >= 7){
            this.id = byteArray.sliceArray(0..2).toHexString().toLong(16)
            // Bytes 3..6 are reversed, so the bytes [A, B, C, D] become the seed [D, C, B, A].
            this.seed = byteArray.sliceArray(3..6).reversed().toByteArray()
        }

        this.rawData = byteArray
    }

    companion object {

        @Suppress("unused")
        fun mock(randomMac: Boolean = false): TrackerPayload {
            val mock = TrackerPayload()
            mock.id = 741048
            mock.discovered = Date().time + 999999999
            mock.macAddress = if (randomMac) "89:89:89:89:89:" + (0..99).random() else "89:89:89:89:89:89"
            mock.seed = "01010101".hexToByteArray()
            return mock
        }

        fun build(address: String, byteArray: ByteArray): TrackerPayload? {
            val payload = TrackerPayload(address, byteArray)
            return if (payload.isValid()){
                payload
            }else{
                null
            }
        }
    }

    var discovered: Long? = Date().time
    var macAddress: String? = null
    var id: Long? = null
    var seed: ByteArray? = null
    var rawData: ByteArray? = null


    override fun toString(): String {
        // The "0" fallback keeps toLong from running on null, and a four-byte seed gives at most
        // eight hex digits, which fit in a Long.
        val seed = this.seed?.toHexString() ?: "0"
        return "id:$id\nrandom number hex:${this.seed?.toHexString()}\nrandom number:${seed.toLong(16)}\nrawData:${rawData}"
    }

    fun isValid(): Boolean {
        return id != null && seed != null
    }

}
