package com.melratec.installer.diagnosis.v3.stm100

import kotlinx.coroutines.flow.FlowCollector

/** .mapNotNull { it as? BTDEvent.BTEventCharChanged } step of STM100DiagnosisRepository.getBattery: passes on only characteristic changes. */
class BatteryMapNotNullCollector(private val downstream: FlowCollector<BTDEvent.BTEventCharChanged>) : FlowCollector<BTDEvent> {
  /**
   * Events of any other BTDEvent type are dropped silently, so downstream never sees connection or
   * error events.
   */
  override suspend fun emit(value: BTDEvent) { (value as? BTDEvent.BTEventCharChanged)?.let { downstream.emit(it) } }
}
