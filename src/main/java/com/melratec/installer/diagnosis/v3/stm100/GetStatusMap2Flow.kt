/*
 * Turns a string flow into a flow of success resources holding status packets; each collect runs
 * the upstream through a fresh parsing collector.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.fenlevan.braviria.data.models.resource.Resource
import com.melratec.stm100.models.STM100StatusPacket

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetStatusMap2Flow(private val flow: Flow<String>) :
    Flow<Resource<STM100StatusPacket>> {
    override suspend fun collect(collector: FlowCollector<Resource<STM100StatusPacket>>) { flow.collect(GetStatusMap2Collector(collector)) }
}
