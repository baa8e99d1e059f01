/*
 * Parses each incoming string into a status packet and emits that packet downstream wrapped as a
 * success resource.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.fenlevan.braviria.data.models.resource.Resource
import com.melratec.stm100.models.STM100StatusPacket

import kotlinx.coroutines.flow.FlowCollector

internal class GetStatusMap2Collector<T>(private val unsafeFlow: FlowCollector<Resource<STM100StatusPacket>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A non-string value throws ClassCastException here.
        val receivedValue: String = value as String

        // A new packet is built for each value, so no two emissions share one packet object.
        val packet = STM100StatusPacket()
        packet.parse(receivedValue)

        unsafeFlow.emit(Resource.success(packet))
    }
}
