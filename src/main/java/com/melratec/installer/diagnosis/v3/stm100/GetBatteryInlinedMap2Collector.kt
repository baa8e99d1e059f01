/*
 * Parses each string into a new STM100BatteryPacket and emits it as a success; there is no check
 * here, so rejecting replies is left to the filtering step before it.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.fenlevan.braviria.data.models.resource.Resource
import com.melratec.stm100.models.STM100BatteryPacket
import kotlinx.coroutines.flow.FlowCollector

public class GetBatteryInlinedMap2Collector<T>(
  private val collector: FlowCollector<Resource<STM100BatteryPacket>>,
) : FlowCollector<T> {
  public override suspend fun emit(value: T) {
    collector.emit(Resource.Companion.success<STM100BatteryPacket>(STM100BatteryPacket().also {
      it.parse(value as String)
    }))
  }
}
