package com.melratec.installer.diagnosis.v3.stm100

import com.melratec.utils.JLog

import java.nio.charset.StandardCharsets

import kotlinx.coroutines.flow.FlowCollector

/** .map { } step of STM100DiagnosisRepository.getGPS: logs each received value and passes it on as a UTF-8 string. */
class GpsMapCollector(private val downstream: FlowCollector<String>) : FlowCollector<BTDEvent.BTEventCharChanged> {
  override suspend fun emit(value: BTDEvent.BTEventCharChanged) {
    // The bytes are decoded twice here, once for the log and once for emission; malformed UTF-8
    // becomes replacement characters.
    JLog.e("STM100Repository.getGPS - New value received ${String(value.value, StandardCharsets.UTF_8)}")
    val text = String(value.value, StandardCharsets.UTF_8)
    // Emission suspends until downstream finishes, so a slow consumer holds back upstream events.
    downstream.emit(text)
  }
}
