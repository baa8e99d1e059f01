/*
 * Maps each upstream string to a parsed STM100IOPacket wrapped as a success Resource. It takes a
 * Flow<String>, such as the output of GetIOMapString or GetIOFilter.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.fenlevan.braviria.data.models.resource.Resource
import com.melratec.stm100.models.STM100IOPacket

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetIOMapPacket(private val upstream: Flow<String>) :
    Flow<Resource<STM100IOPacket>> {
    override suspend fun collect(collector: FlowCollector<Resource<STM100IOPacket>>) {
        upstream.collect(GetIOMapPacketCollector(collector))
    }
}
