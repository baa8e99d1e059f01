/*
 * Decodes each event's value bytes as UTF-8, logs that text at error level through JLog, then
 * emits the same text downstream; the bytes are decoded once for the log and again for the emit.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.melratec.utils.JLog
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.flow.FlowCollector

class GetBatteryInlinedMap1Collector<T>(
  private val collector: FlowCollector<String>,
) : FlowCollector<T> {
  public override suspend fun emit(value: T) {
    val event: BTDEvent.BTEventCharChanged = value as BTDEvent.BTEventCharChanged
    JLog.e("STM100Repository.getBattery - New value received "+String(event.value, StandardCharsets.UTF_8))
    collector.emit(String(event.value, StandardCharsets.UTF_8))
  }
}
