/*
 * Turns each collected GPS response string into a new STM100GPSPacket, fills it by parsing, and
 * emits it wrapped as a successful Resource.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.fenlevan.braviria.data.models.resource.Resource
import com.melratec.stm100.models.STM100GPSPacket

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * .map { packet = STM100GPSPacket(); packet.parse(it); Resource.success(packet) }
 * step of STM100DiagnosisRepository.getGPS.
 */
class GpsParseFlow(private val upstream: Flow<String>) : Flow<Resource<out STM100GPSPacket>> {
  override suspend fun collect(collector: FlowCollector<Resource<out STM100GPSPacket>>) {
    // Nothing here catches exceptions, so anything thrown by parse ends this collection.
    upstream.collect(GpsParseCollector(collector))
  }
}
