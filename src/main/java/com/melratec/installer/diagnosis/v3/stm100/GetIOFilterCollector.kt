/*
 * Forwards a string downstream only when STM100IOPacket.isValidResponse accepts it. Rejected
 * strings are dropped silently, with no error or placeholder emitted.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.melratec.stm100.models.STM100IOPacket

import kotlinx.coroutines.flow.FlowCollector

class GetIOFilterCollector(private val collector: FlowCollector<String>) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (STM100IOPacket.isValidResponse(value)) {
            collector.emit(value)
        }
    }
}
