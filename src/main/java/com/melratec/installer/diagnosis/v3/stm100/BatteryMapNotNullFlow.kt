/*
 * Wraps a Bluetooth event flow: each collection subscribes upstream anew and forwards
 * characteristic-change events only, silently dropping every other event.
 */
package com.melratec.installer.diagnosis.v3.stm100

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** .mapNotNull { it as? BTDEvent.BTEventCharChanged } step of STM100DiagnosisRepository.getBattery. */
class BatteryMapNotNullFlow(private val upstream: Flow<BTDEvent>) : Flow<BTDEvent.BTEventCharChanged> {
  override suspend fun collect(collector: FlowCollector<BTDEvent.BTEventCharChanged>) {
    // Each call builds its own wrapper, so separate collectors never share state.
    upstream.collect(BatteryMapNotNullCollector(collector))
  }
}
