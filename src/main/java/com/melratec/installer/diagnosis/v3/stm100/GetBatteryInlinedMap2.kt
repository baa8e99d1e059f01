/*
 * Acts as a flow of battery Resources that, on collection, runs each upstream string through
 * GetBatteryInlinedMap2Collector; with the two classes above it repeats the map, filter and map
 * steps of getBattery.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.fenlevan.braviria.data.models.resource.Resource
import com.melratec.stm100.models.STM100BatteryPacket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class GetBatteryInlinedMap2(
  private val upstream: Flow<String>,
) : Flow<Resource<STM100BatteryPacket>> {
  public override suspend fun collect(collector: FlowCollector<Resource<STM100BatteryPacket>>) {
    upstream.collect(GetBatteryInlinedMap2Collector(collector))
  }
}
