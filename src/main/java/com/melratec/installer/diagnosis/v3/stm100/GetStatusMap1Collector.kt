/*
 * Decodes each characteristic-change event's bytes as UTF-8 text, logs that text at error level,
 * and passes it downstream to the wrapped string collector.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.melratec.utils.JLog

import kotlinx.coroutines.flow.FlowCollector

// Generated class for receive status
internal class GetStatusMap1Collector<T>(private val unsafeFlow: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any other value type throws ClassCastException here, which ends the collection.
        val receivedChar: BTDEvent.BTEventCharChanged = value as BTDEvent.BTEventCharChanged
        JLog.e("STM100Repository.getStatus - New value received ${receivedChar.value.toString(Charsets.UTF_8)}")
        unsafeFlow.emit(receivedChar.value.toString(Charsets.UTF_8))
    }
}
