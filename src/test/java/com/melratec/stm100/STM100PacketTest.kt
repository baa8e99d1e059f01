/*
 * Runs the STM100 reply parsers on sample device strings. Where shown, each test first checks the
 * reply kind with the static isValidResponse guard. It then parses with a fresh packet and
 * compares the fields it gets back. No test shares state with another.
 */
package com.melratec.stm100

import com.melratec.stm100.models.STM100BatteryPacket
import com.melratec.stm100.models.STM100IOPacket
import com.melratec.stm100.models.STM100ValuePacket
import com.melratec.stm100.models.STM100InfoPacket
import com.melratec.stm100.models.STM100VersionPacket
import com.melratec.stm100.models.parseBattery
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class STM100PacketTest {

    @Test
    fun parsesABatteryReply() {
        // The reply is space-separated key: value pairs, and ExtV, BatV and BatI are expected back
        // as literal strings, not numbers.
        val reply = "BatState: CHARGING ChargerIC:OK FSMState: RUN ExtV: 12.6 BatV: 3.9 BatI: 120"

        assertTrue(STM100BatteryPacket.isValidResponse(reply))
        val packet = STM100BatteryPacket().parse(reply)

        assertEquals("CHARGING", packet.state)
        assertEquals("OK", packet.charger)
        assertEquals("12.6", packet.externalV)
        assertEquals("3.9", packet.batteryV)
        assertEquals("120", packet.batteryI)
    }

    @Test
    fun parsesAnInfoReplyLineByLine() {
        // Lines are split by carriage returns and indented with tabs, and the bracketed header
        // becomes timestamp.
        val reply = "[SYS.DIAG]\r\tIMEI: 356938035643809\r\tBT ADDR: E0:11:22:0E:B3:99\r\tMode: NORMAL"

        assertTrue(STM100InfoPacket.isValidResponse(reply))
        val packet = STM100InfoPacket().parse(reply)

        assertEquals("SYS.DIAG", packet.timestamp)
        // Values keep the blank that follows each colon, so the expected strings start with a
        // space.
        assertEquals(" 356938035643809", packet.imei)
        assertEquals(" E0:11:22:0E:B3:99", packet.macAddress)
        assertEquals(" NORMAL", packet.mode)
        assertTrue(packet.isValid)
    }

    @Test
    fun parsesAnIOReplyWithADecimalReading() {
        // The decimal ADC reading comes after the pins, and the digital inputs and outputs must
        // still read as the integers 1, 0 and 1.
        val packet = STM100IOPacket().parse("DI1:1 DO1:0 DO2:1 ADC:12.5V")

        assertEquals(listOf(1, 0, 1), listOf(packet.digitalInput1, packet.digitalOutput1, packet.digitalOutput2))
    }

    @Test
    fun readsAnAcknowledgedValue() {
        // The trailing semicolon has to be dropped for the value to read as the integer 42.
        assertEquals(42, STM100ValuePacket().parse("New value: 42;").value)
    }

    @Test
    fun readsTheBootloaderApartFromTheAccelerometer() {
        val packet = STM100VersionPacket().parse("Ver:2.1 AXL:LIS3DH BL:1.4")

        assertEquals("LIS3DH", packet.axl)
        assertEquals("1.4", packet.bl)
    }

    @Test
    fun rejectsRepliesOfAnotherKind() {
        assertFalse(STM100InfoPacket.isValidResponse("BatState: OK"))
        assertFalse(STM100BatteryPacket.isValidResponse("[SYS.DIAG]"))
        // A valid header with no recognised lines still leaves isValid false.
        assertFalse(STM100InfoPacket().parse("[SYS.DIAG]\rNothing here").isValid)
    }

    @Test
    fun fillsOnlyTheBatteryFieldsFound() {
        // charger is set beforehand to show that parseBattery leaves fields missing from the reply
        // untouched, while batteryI stays null.
        val battery = STM100InfoPacket.Battery().apply { charger = "KEPT" }

        parseBattery(battery, "BatState: LOW BatV: 3.1")

        assertEquals("LOW", battery.state)
        assertEquals("3.1", battery.batteryV)
        assertEquals("KEPT", battery.charger)
        assertNull(battery.batteryI)
    }
}
