/*
 * Acts as a Flow<String> over characteristic-change events; on collection each event goes through
 * GetBatteryInlinedMap1Collector, which emits its text.
 */
package com.melratec.installer.diagnosis.v3.stm100

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class GetBatteryInlinedMap1(
  private val upstream: Flow<BTDEvent.BTEventCharChanged>,
) : Flow<String> {
  public override suspend fun collect(collector: FlowCollector<String>) {
    upstream.collect(GetBatteryInlinedMap1Collector(collector))
  }
}
