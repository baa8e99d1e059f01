package com.melratec.installer.diagnosis.v3.stm100

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * .map { String(it.value, UTF_8) } step of STM100DiagnosisRepository.getGPS,
 * carried by GpsMapCollector.
 */
class GpsMapFlow(private val upstream: Flow<BTDEvent.BTEventCharChanged>) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    // Runs only when collected; nothing is read from upstream before that.
    upstream.collect(GpsMapCollector(collector))
  }
}
