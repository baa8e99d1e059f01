package com.melratec.installer.diagnosis.v3.stm100

import kotlinx.coroutines.flow.FlowCollector

/** .mapNotNull { it as? BTDEvent.BTEventCharChanged } step of STM100DiagnosisRepository.getGPS: passes on only characteristic changes. */
class GpsMapNotNullCollector(private val downstream: FlowCollector<BTDEvent.BTEventCharChanged>) : FlowCollector<BTDEvent> {
  /**
   * Non-change events are discarded here, so later steps can assume every value carries a byte
   * payload.
   */
  override suspend fun emit(value: BTDEvent) { (value as? BTDEvent.BTEventCharChanged)?.let { downstream.emit(it) } }
}
