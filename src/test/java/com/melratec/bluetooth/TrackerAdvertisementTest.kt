/*
 * Checks how BTDeviceSTM turns a tracker's advertisement bytes into fields, using the MAC address
 * and a signal strength as well. It also checks that a decoded tracker survives a JSON round trip.
 * Data whose id does not match the address, data that is too short and out-of-range codes all
 * leave fields null and the tracker invalid.
 */
package com.melratec.bluetooth

import com.melratec.bluetooth.data.BTDeviceSTM
import com.melratec.bluetooth.data.GPSSource
import com.melratec.bluetooth.data.InstallPhase
import com.melratec.bluetooth.data.ModemStatus
import com.melratec.bluetooth.data.UnitState
import com.melratec.utils.hexToByteArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TrackerAdvertisementTest {

    // state IS_ALARM / phase INSTALL_CHECK_HELLO, 15.5 V, ONLINE with ignition, fix, external GPS and
    // battery, 9 satellites at HDOP 1.0, id 0x0EB399 (its last byte also flags wrong orientation),
    // signal 200, immobilised.
    private val payload = "0000439b3f930eb399c801"

    @Test
    fun decodesEveryFieldOfAFullAdvertisement() {
        val tracker = BTDeviceSTM("E0:11:22:0E:B3:99", payload.hexToByteArray(), -70)

        assertTrue(tracker.isValid())
        // 963481 is 0x0EB399: 14×65536 + 179×256 + 153. These are the same three bytes that end
        // the MAC address.
        assertEquals(963481L, tracker.id)
        assertEquals(UnitState.IS_ALARM, tracker.state)
        assertEquals(InstallPhase.INSTALL_CHECK_HELLO, tracker.installPhase)
        assertEquals(15.5, tracker.voltage!!, 0.0001)
        assertEquals(ModemStatus.ONLINE, tracker.modemStatus)
        assertEquals(true, tracker.ignition)
        assertEquals(true, tracker.gps!!.fix)
        assertEquals(GPSSource.EXTERNAL, tracker.gps!!.source)
        assertEquals(true, tracker.internalBatteryReady)
        assertEquals(9, tracker.gps!!.satellites)
        assertEquals(1.0f, tracker.gps!!.hdop)
        assertEquals(true, tracker.wrongOrientation)
        assertEquals(200, tracker.gps!!.signalLevel)
        assertEquals(true, tracker.immobiliser)
    }

    @Test
    fun readsAStoredTrackerBackWithItsBytes() {
        val stored = BTDeviceSTM("E0:11:22:0E:B3:99", payload.hexToByteArray(), -70).toJSONString()

        // fromJSONString is called on an empty BTDeviceSTM and cast back, so the fields checked
        // below must be rebuilt from the stored text alone.
        val tracker = BTDeviceSTM().fromJSONString(stored) as BTDeviceSTM

        assertTrue(tracker.isValid())
        assertEquals(15.5, tracker.voltage!!, 0.0001)
        assertEquals(ModemStatus.ONLINE, tracker.modemStatus)
    }

    @Test
    fun rejectsAnAdvertisementWhoseIdDiffersFromTheAddress() {
        // The address ends in 98 while the payload still carries 99, so id stays null rather than
        // taking either value.
        val tracker = BTDeviceSTM("E0:11:22:0E:B3:98", payload.hexToByteArray(), -70)

        assertNull(tracker.id)
        assertFalse(tracker.isValid())
    }

    @Test
    fun leavesAShortAdvertisementUndecoded() {
        // With only four bytes even state stays null, so nothing is decoded.
        val tracker = BTDeviceSTM("E0:11:22:0E:B3:99", "00004399".hexToByteArray(), -70)

        assertNull(tracker.state)
        assertFalse(tracker.isValid())
    }

    @Test
    fun mapsOutOfRangeCodesToNull() {
        // state nibble 0xF and modem nibble 0xF are past their enums; bytes 7 to 10 absent
        val tracker = BTDeviceSTM("E0:11:22:0E:B3:99", "0000f39bf00000".hexToByteArray(), -70)

        assertNull(tracker.state)
        assertNull(tracker.modemStatus)
        // Absent trailing bytes leave wrongOrientation false, while signalLevel below stays null.
        assertEquals(false, tracker.wrongOrientation)
        assertNull(tracker.gps!!.signalLevel)
        assertFalse(tracker.isValid())
    }
}
