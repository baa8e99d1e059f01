/*
 * Passes on only the strings that STM100StatusPacket.isValidResponse accepts.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.melratec.stm100.models.STM100StatusPacket
import kotlinx.coroutines.flow.FlowCollector

internal class GetStatusFilterCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Rejected strings are dropped silently, and the flow goes on.
        if (STM100StatusPacket.isValidResponse(value)) {
            collector.emit(value)
        }
    }
}
