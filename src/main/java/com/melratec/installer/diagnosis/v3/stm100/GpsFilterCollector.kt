package com.melratec.installer.diagnosis.v3.stm100

import com.melratec.stm100.models.STM100GPSPacket

import kotlinx.coroutines.flow.FlowCollector

/** .filter { isValidResponse(it) } step of STM100DiagnosisRepository.getGPS: passes on only valid GPS responses. */
class GpsFilterCollector(private val downstream: FlowCollector<String>) : FlowCollector<String> {
  /**
   * Invalid responses are dropped without any emission, so the stream may stay silent rather than
   * report bad data.
   */
  override suspend fun emit(value: String) { if (STM100GPSPacket.isValidResponse(value)) downstream.emit(value) }
}
