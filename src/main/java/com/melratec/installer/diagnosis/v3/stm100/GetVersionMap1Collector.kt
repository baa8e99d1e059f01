/*
 * Decodes each characteristic-change event's bytes as UTF-8, logs the text at error level, and
 * emits it to the string collector.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.melratec.utils.JLog

import kotlinx.coroutines.flow.FlowCollector

// Generated class for receive version
internal class GetVersionMap1Collector<T>(private val unsafeFlow: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value of any other type throws ClassCastException, which ends the collection.
        val receivedChar: BTDEvent.BTEventCharChanged = value as BTDEvent.BTEventCharChanged
        JLog.e("STM100Repository.getVersion - New value received ${receivedChar.value.toString(Charsets.UTF_8)}")
        unsafeFlow.emit(receivedChar.value.toString(Charsets.UTF_8))
    }
}
