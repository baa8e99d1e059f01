/*
 * Decodes a tracker's Bluetooth advertisement bytes into state, install phase, voltage, modem, GPS
 * and flag fields. The secondary constructor does all the parsing. `isValid` reports whether the
 * id and core fields survived, and the JSON methods store the address, raw bytes and RSSI so that
 * the same constructor can rebuild an equal object.
 */
package com.melratec.bluetooth.data

import com.fenlevan.braviria.data.models.util.jsonOf
import com.melratec.bluetooth.BTDevice
import com.melratec.utils.getBit
import com.melratec.utils.getFirstBit
import com.melratec.utils.getFirstNibble
import com.melratec.utils.getSecondNibble
import com.melratec.utils.hexToByteArray
import java.util.Date
import org.json.JSONObject

class BTDeviceSTM() : Tracker, BTDevice {

    companion object {
        /**
         * `rawData` is a single byte, so these fields are set by hand rather than parsed. The
         * state is IS_SET when the random pick from 0..2 is 1, which is one time in three, and
         * IS_ALARM otherwise.
         */
        fun mock(forceId: Long = 963481, randomMac: Boolean = false): BTDeviceSTM {

            val stm = BTDeviceSTM()
            stm.rawData = "00".hexToByteArray()
            stm.id = forceId
            stm.discovered = Date().time + 999999999
            stm.macAddress = if (randomMac) "89:89:89:89:89:${(0..99).random()}" else "89:89:89:89:89:89"
            stm.state = if ((0..2).random() == 1) UnitState.IS_SET else UnitState.IS_ALARM
            stm.installPhase = InstallPhase.INSTALL_CHECK_HELLO
            stm.voltage = 15.5
            stm.modemStatus = ModemStatus.SEARCHING
            stm.ignition = true
            stm.gps = TrackerGPS(true, GPSSource.INTERNAL,0, 10F, 0)
            stm.internalBatteryReady = true
            stm.wrongOrientation = false

            return stm

        }

        /**
         * Hex characters 12..17 (bytes 6..8) become the last three address octets, so the
         * MAC-derived id matches the id inside the payload. For example, "0EB399" gives
         * "89:89:89:0E:B3:99" and id 963481. The string needs at least 18 characters.
         */
        fun mock(hexString: String): BTDeviceSTM {

            val str = hexString.slice(12..17)
            val testAddress = "89:89:89:" + str.slice(0..1) + ":" + str.slice(2..3) + ":" + str.slice(4..5)

            return BTDeviceSTM(testAddress, hexString.hexToByteArray(), (0..99).random())
        }
    }

    override var macAddress: String? = null
    override var id: Long? = null
    override var rssi: Int = 0
    override var discovered: Long? = null

    // HDOP value indexed by its 4-bit code
    val hdopLookUp = listOf(
        0.25f,
        0.5f,
        0.75f,
        1.0f,
        1.25f,
        1.5f,
        1.75f,
        2.0f,
        2.25f,
        2.5f,
        2.75f,
        3.0f,
        4.0f,
        5.0f,
        6.0f,
        7.0f
    )

    var rawData: ByteArray? = null


    var state: UnitState? = null

    var installPhase: InstallPhase? = null

    var voltage: Double? = null

    var modemStatus: ModemStatus? = null

    var ignition: Boolean? = null

    var gps: TrackerGPS? = null

    var internalBatteryReady : Boolean? = null

    init {
        discovered = Date().time
    }

    /**
     * The id comes from the last three MAC octets read as hex. It is kept only if the payload
     * repeats it in bytes 6..8.
     */
    constructor(address: String, byteArray: ByteArray, rssi: Int) : this() {
        this.rssi = rssi

        macAddress = address
        val mac = macAddress?.split(":")
        if (mac != null) {
            if (mac.size >= 6)
                id = (mac[3] + mac[4] + mac[5]).toLong(16)
        }
        rawData = byteArray
        // Payloads shorter than 7 bytes leave every decoded field null.
        if (byteArray.size >= 7) {
            val deviceId = if (byteArray.size >= 9) {
                byteArray.sliceArray(6..8).toHexString().toLong(16)
            } else {
                null
            }

            // With 7 or 8 bytes, `deviceId` is null, so `id` is always cleared.
            if (id == null || deviceId != id) {
                id = null
            }

            // Nibble values past the end of an enum give null instead of throwing.
            state = byteArray[2].getFirstNibble()
                .let { if (it < UnitState.values().size) UnitState.values()[it] else null }
            installPhase = byteArray[2].getSecondNibble()
                .let { if (it < InstallPhase.values().size) InstallPhase.values()[it] else null }
            // The byte is read as unsigned tenths of a volt. For example, 0x9B is 155, which gives
            // 15.5.
            voltage = byteArray[3].toUByte().toDouble() / 10
            modemStatus = byteArray[4].getFirstNibble()
                .let { if (it < ModemStatus.values().size) ModemStatus.values()[it] else null }
            // Byte 4 packs flags: bit 3 is ignition, bit 2 is GPS fix, bit 1 is the GPSSource
            // ordinal and bit 0 is battery readiness.
            ignition = (byteArray[4].getBit(3) == 0b1)

            gps = TrackerGPS()
            gps!!.fix = (byteArray[4].getBit(2) == 0b1)
            gps!!.source = GPSSource.values()[byteArray[4].getBit(1)]
            internalBatteryReady = byteArray[4].getBit(0) == 0b1

            if (byteArray[5].getFirstNibble() <= 15) {
                gps!!.satellites = byteArray[5].getFirstNibble()
            }

            if (byteArray[5].getSecondNibble() <= 15) {
                // Codes outside the table fall back to 0.25.
                gps!!.hdop =
                    hdopLookUp.getOrNull(byteArray[5].getSecondNibble()) ?: 0.25f
            }

            // The elvis binds before `==`, so a missing byte 8 reads as bit 0 and gives false.
            // Byte 8 is also the last byte of the payload id.
            wrongOrientation = byteArray.getOrNull(8)?.getBit(3) ?: 0b0 == 0b1

            // Stays null when the payload has no byte 9.
            gps!!.signalLevel = byteArray.getOrNull(9)?.toUByte()?.toInt()

            immobiliser = byteArray.getOrNull(10)?.getFirstBit()
                ?: 0b0 == 0b1
        }

    }

    /**
     * These are declared after `init`, but their initialisers run before the constructor body, so
     * the parsed values are not overwritten.
     */
    var wrongOrientation: Boolean? = null

    var immobiliser: Boolean? = null

    /**
     * Ids of 999999 or more count as invalid. Every core field must also be non-null.
     */
    fun isValid(): Boolean {
        if (id == null || id!! >= 999999) // Invalid STM
            return false

        if (state == null || installPhase == null || voltage == null || modemStatus == null || ignition == null || gps == null) // Incomplete packet
            return false

        return true
    }

    override fun toString(): String {
        return "" +
                "id:$id\n" +
                "state:${state}\n" +
                "installPhase:${installPhase}\n" +
                "voltage:${voltage}\n" +
                "modemStatus:${modemStatus}\n" +
                "ignition:${ignition}\n" +
                "gpsFix:${gps?.fix}\n" +
                "satellites:${gps?.satellites}\n" +
                "hDop:${gps?.hdop}\n"
    }

    /**
     * ISO-8859-1 maps each byte to one character, so `fromJSONString` gets the exact bytes back.
     * `rawData` must be non-null.
     */
    override fun toJSONString(): String {
        return jsonOf(
            "address" to macAddress,
            "byteArray" to String(rawData!!, Charsets.ISO_8859_1),
            "rssi" to rssi
        ).toString()
    }

    /**
     * Re-runs the full parse, so every field is derived again and `discovered` becomes the current
     * time.
     */
    override fun fromJSONString(string: String): Tracker {
        val json = JSONObject(string)
        return BTDeviceSTM(
            json.getString("address"),
            json.getString("byteArray").toByteArray(Charsets.ISO_8859_1),
            json.getInt("rssi")
        )
    }

    override val searchString: String
        get() = id.toString()

    /**
     * True only for the four operating states. Assignments are ignored.
     */
    override var installComplete: Boolean
        get() = state == UnitState.IS_SET || state == UnitState.IS_UNSET || state == UnitState.IS_ALARM || state == UnitState.IS_ALERT
        set(_) {}
}
