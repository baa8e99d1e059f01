/*
 * Collecting this flow collects upstream and forwards only responses that
 * STM100GPSPacket.isValidResponse accepts; rejected strings are dropped, not reported.
 */
package com.melratec.installer.diagnosis.v3.stm100

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** .filter { isValidResponse(it) } step of STM100DiagnosisRepository.getGPS. */
class GpsFilterFlow(private val upstream: Flow<String>) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) { upstream.collect(GpsFilterCollector(collector)) }
}
