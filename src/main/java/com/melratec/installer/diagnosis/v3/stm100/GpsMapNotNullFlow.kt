/*
 * Wraps the GPS event flow: each collection subscribes upstream anew, and non-characteristic
 * events vanish without reaching the collector.
 */
package com.melratec.installer.diagnosis.v3.stm100

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** .mapNotNull { it as? BTDEvent.BTEventCharChanged } step of STM100DiagnosisRepository.getGPS. */
class GpsMapNotNullFlow(private val upstream: Flow<BTDEvent>) : Flow<BTDEvent.BTEventCharChanged> {
  override suspend fun collect(collector: FlowCollector<BTDEvent.BTEventCharChanged>) {
    // A fresh wrapper per call keeps concurrent collectors independent.
    upstream.collect(GpsMapNotNullCollector(collector))
  }
}
