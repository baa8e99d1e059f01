/*
 * Passes only characteristic-change events downstream and silently drops every other event kind.
 */
package com.melratec.installer.diagnosis.v3.stm100

import kotlinx.coroutines.flow.FlowCollector

internal class GetStatusMapNotNull1Collector<T>(private val unsafeFlow: FlowCollector<BTDEvent.BTEventCharChanged>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a BTDEvent throws ClassCastException here.
        val receivedValue: BTDEvent = value as BTDEvent
        if(receivedValue is BTDEvent.BTEventCharChanged) {
            unsafeFlow.emit(receivedValue)
        }
    }
}
