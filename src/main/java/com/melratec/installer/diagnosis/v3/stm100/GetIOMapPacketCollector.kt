/*
 * Parses each incoming string into a new STM100IOPacket and emits it downstream as a success
 * Resource.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.fenlevan.braviria.data.models.resource.Resource
import com.melratec.stm100.models.STM100IOPacket

import kotlinx.coroutines.flow.FlowCollector

class GetIOMapPacketCollector(private val collector: FlowCollector<Resource<STM100IOPacket>>) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Each string gets a new packet, so no parse state carries over between emissions.
        // Anything parse throws propagates out of emit to the collecting flow.
        collector.emit(Resource.success(value.let {
            val packet = STM100IOPacket()
            packet.parse(it)
            packet
        }))
    }
}
