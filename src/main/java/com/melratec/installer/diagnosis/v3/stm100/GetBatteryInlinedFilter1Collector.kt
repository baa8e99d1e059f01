/*
 * Emits a value downstream only if STM100BatteryPacket.isValidResponse accepts it; a value that is
 * not a String throws ClassCastException at the cast.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.melratec.stm100.models.STM100BatteryPacket
import kotlinx.coroutines.flow.FlowCollector

class GetBatteryInlinedFilter1Collector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
  public override suspend fun emit(value: T) {
    if (STM100BatteryPacket.isValidResponse(value as String)) {
      collector.emit(value)
    }
  }
}
