/*
 * Forwards only strings that the version packet accepts as a valid response, and drops the others
 * without any error.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.melratec.stm100.models.STM100VersionPacket

import kotlinx.coroutines.flow.FlowCollector

internal class GetVersionFilter1Collector<T>(private val unsafeFlow: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val receivedValue: String = value as String
        if(STM100VersionPacket.isValidResponse(receivedValue)) {
            // The original value is emitted, so the element keeps its type T unchanged.
            unsafeFlow.emit(value)
        }
    }
}
