package com.melratec.installer.diagnosis.v3.stm100

import com.fenlevan.braviria.data.models.resource.Resource
import com.melratec.stm100.models.STM100GPSPacket

import kotlinx.coroutines.flow.FlowCollector

/** Parse step of STM100DiagnosisRepository.getGPS: parses each response into an STM100GPSPacket and emits it as a successful Resource. */
class GpsParseCollector(private val downstream: FlowCollector<Resource<out STM100GPSPacket>>) : FlowCollector<String> {
  override suspend fun emit(value: String) {
    // A new packet per value keeps each emitted Resource independent of later parses.
    val packet = STM100GPSPacket()
    packet.parse(value)
    // Always emits success; if parse throws, the exception propagates and nothing is emitted.
    downstream.emit(Resource.success(packet))
  }
}
