/*
 * Decodes each characteristic-changed event's byte value as UTF-8, logs it, and emits the
 * resulting string downstream.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.melratec.utils.JLog

import java.nio.charset.StandardCharsets

import kotlinx.coroutines.flow.FlowCollector

class GetIOMapStringCollector(private val collector: FlowCollector<String>) :
    FlowCollector<BTDEvent.BTEventCharChanged> {
    override suspend fun emit(value: BTDEvent.BTEventCharChanged) {
        // The bytes are decoded twice, once for the log line and once for emission. Malformed
        // UTF-8 is replaced, not rejected, by String(bytes, charset).
        JLog.e("STM100Repository.getIO - New value received ${String(value.value, StandardCharsets.UTF_8)}")
        collector.emit(String(value.value, StandardCharsets.UTF_8))
    }
}
