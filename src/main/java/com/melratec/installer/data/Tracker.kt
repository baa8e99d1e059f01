/*
 * Holds the status of one tracker unit and decodes it from a MAC address plus a raw advertisement
 * byte array. The secondary constructor is the main path: it takes a device id from the last three
 * MAC octets, checks it against bytes 6..8, and unpacks bytes 2 to 5 (plus optional bytes 9 and
 * 10) into enums, voltage, flags and a TrackerGPS. isValid and installComplete then read those
 * decoded fields. The companion mocks build instances from a hex string or from fixed sample
 * values.
 */
package com.melratec.installer.data

import com.melratec.utils.getBit
import com.melratec.utils.getFirstNibble
import com.melratec.utils.getSecondNibble
import com.melratec.utils.toHexString
import java.util.Date

class Tracker() {
    /**
     * Sixteen HDOP values, one for each possible 4-bit index taken from byte 5.
     */
    val hdopLookUp = listOf(0.25f, 0.5f, 0.75f, 1f, 1.25f, 1.5f, 1.75f, 2f, 2.25f, 2.5f, 2.75f, 3f, 4f, 5f, 6f, 7f)
    var id: Long? = null
    /**
     * Epoch milliseconds at which this object was created.
     */
    var discovered: Long? = Date().time
    var macAddress: String? = null
    var rawData: ByteArray? = null
    var state: UnitState? = null
    var installPhase: InstallPhase? = null
    var voltage: Double? = null
    var modemStatus: ModemStatus? = null
    var ignition: Boolean? = null
    var gps: TrackerGPS? = null
    var internalBatteryReady: Boolean? = null
    var immobiliser: Boolean? = null

    val installComplete: Boolean
        get() {

        // Only the four IS_ states count as installed; every other state, or null, gives false.
        return state == UnitState.IS_SET || state == UnitState.IS_UNSET || state == UnitState.IS_ALARM || state == UnitState.IS_ALERT
    }

    fun isValid(): Boolean {
        // A missing id becomes Int.MAX_VALUE, so it fails the range check below.
        val id = id?.toInt() ?: Int.MAX_VALUE
        if (id > 999999) return false
        // The six required fields are only set when the constructor decoded at least 9 bytes and
        // the enum indices were in range.
        if (state is UnitState &&
            installPhase is InstallPhase &&
            voltage is Double &&
            modemStatus is ModemStatus &&
            ignition is Boolean &&
            gps is TrackerGPS
        ) {
            return true
        }
        return false
    }

    constructor(address: String, byteArray: ByteArray) : this() {
        this.macAddress = address
        // The id comes from the last three octets; for example "00:11:22:0F:42:3F" gives 0x0F423F
        // = 999999, the largest id isValid accepts.
        val nibbles = address.split(":")
        if (nibbles.size >= 6) {
            val device_id_nibbles = nibbles[3] + nibbles[4] + nibbles[5]
            id = device_id_nibbles.toLong(16)
        }

        this.rawData = byteArray
        // With fewer than 9 bytes, every decoded field stays null, so isValid returns false.
        if (byteArray.size >= 9) {
            var deviceIDFromData =
                byteArray.sliceArray(6..8).toHexString().toLong(16)
            // If the id in the data does not match the MAC, the id is cleared, which makes the
            // tracker invalid.
            if (id == null || deviceIDFromData != id) {
                id = null
            }
            // Byte 2 packs the unit state and the install phase into one nibble each; an index
            // past the enum size leaves that field null.
            val state_install_phase = (byteArray[2]).toByte()
            if ((state_install_phase.getFirstNibble()) < UnitState.values().size) {
                state = UnitState.values()[(state_install_phase.getFirstNibble())]
            }
            if ((state_install_phase.getSecondNibble()) < InstallPhase.values().size) {
                installPhase = InstallPhase.values()[(state_install_phase.getSecondNibble())]
            }
            // The mask reads the byte as unsigned tenths of a volt, so 0x9B gives 15.5 rather than
            // a negative value.
            voltage = ((byteArray[3]).toInt() and 0xFF) / 10.0
            val modem_status_data_ready_gps_data = (byteArray[4]).toByte()
            if ((modem_status_data_ready_gps_data.getFirstNibble()) < ModemStatus.values().size) {
                modemStatus = ModemStatus.values()[(modem_status_data_ready_gps_data.getFirstNibble())]
            }
            // Bits 3 to 0 of byte 4 carry ignition, GPS fix, GPS source (0 internal, 1 external)
            // and internal battery ready.
            ignition = modem_status_data_ready_gps_data.getBit(3) == 1
            gps = TrackerGPS()
            gps!!.fix = (modem_status_data_ready_gps_data.getBit(2) == 1)
            gps!!.source = GPSSource.values()[(modem_status_data_ready_gps_data.getBit(1))]
            internalBatteryReady = (modem_status_data_ready_gps_data.getBit(0)) == 1

            // Byte 5 holds the satellite count and an index into hdopLookUp; for example index 4
            // gives 1.25.
            val satellites_hdop = (byteArray[5]).toByte()
            if (satellites_hdop.getFirstNibble() <= 0xF) {
                gps!!.satellites = satellites_hdop.getFirstNibble()
            }
            if (satellites_hdop.getSecondNibble() <= 0xF) {
                gps!!.hdop = if (satellites_hdop.getSecondNibble() < hdopLookUp.size && satellites_hdop.getSecondNibble() >= 0) hdopLookUp[satellites_hdop.getSecondNibble()] else 0.25f
            }
            // Optional byte 9 is the signal level as 0..255; it stays null when the array is
            // shorter.
            gps!!.signalLevel = byteArray.getOrNull(9)?.let {it.toByte().toInt() and 0xFF}
            // Optional byte 10 sets the immobiliser from its lowest bit; a missing byte gives
            // false.
            immobiliser = byteArray.getOrNull(10)?.let { it.toByte().getFirstBit() == 1 } == true
        }
    }

    override fun toString(): String {
        val out = StringBuilder()
            .append("id:").append(id).append("\n")
            .append("state:").append(state).append("\n")
            .append("installPhase:").append(installPhase).append("\n")
            .append("voltage:").append(voltage).append("\n")
            .append("modemStatus:").append(modemStatus).append("\n")
            .append("ignition:").append(ignition).append("\n")
            .append("gpsFix:").append(gps?.fix).append("\n")
            .append("satellites:").append(gps?.satellites).append("\n")
            .append("hDop:").append(gps?.hdop).append("\n")

        return out.toString()
    }

    companion object {
        fun mock(hexString:String): Tracker {
            // Hex characters 12..17 are the id bytes 6..8; they are repeated to build a MAC whose
            // last three octets match, e.g. "0a1b2c" becomes "0a:1b:2c:0a:1b:2c".
            val mac = hexString.slice(12..17)
            return Tracker(
                mac.slice(0..1) + ":" + mac.slice(2..3) + ":" + mac.slice(4..5) + ":" +
                    mac.slice(0..1) + ":" + mac.slice(2..3) + ":" + mac.slice(4..5),
                hexString.hexToByteArray()
            )
        }

        fun mock(randomMac:Boolean = false): Tracker {
            return Tracker().apply {
                this.id = 741048
                // The discovery time is pushed about 11.6 days into the future.
                this.discovered = (Date().time + 999999999)
                this.macAddress = if (randomMac) "89:89:89:89:89:" + (0..99).random() else "89:89:89:89:89:89"
                this.state =
                    UnitState.IS_ALARM
                this.installPhase = InstallPhase.INSTALL_CHECK_HELLO
                this.voltage = 15.5
                this.modemStatus =
                    ModemStatus.ONLINE
                this.ignition = true
                this.gps = TrackerGPS(
                    false,
                    GPSSource.INTERNAL,
                    0,
                    10f,
                    0
                )
                this.internalBatteryReady = false
            }
        }
    }
}
