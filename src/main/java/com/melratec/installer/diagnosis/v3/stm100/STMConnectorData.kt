/*
 * Holds one snapshot of STM100 IO, version, status, GPS and battery packets plus an error message,
 * and any of these fields may be null.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.melratec.stm100.models.STM100BatteryPacket
import com.melratec.stm100.models.STM100GPSPacket
import com.melratec.stm100.models.STM100IOPacket
import com.melratec.stm100.models.STM100StatusPacket
import com.melratec.stm100.models.STM100VersionPacket

data class STMConnectorData(
    val io: STM100IOPacket?,
    val version: STM100VersionPacket?,
    val status: STM100StatusPacket?,
    val gps: STM100GPSPacket?,
    val battery: STM100BatteryPacket?,
    val error: String?
)
