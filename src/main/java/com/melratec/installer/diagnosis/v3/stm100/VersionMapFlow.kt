/*
 * Maps a flow of strings to version Resources by collecting it through VersionMapCollector; any
 * exception thrown while mapping propagates out of collect.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.fenlevan.braviria.data.models.resource.Resource
import com.melratec.stm100.models.STM100VersionPacket

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VersionMapFlow(
    private val source: Flow<String>
) : Flow<Resource<STM100VersionPacket>> {
    override suspend fun collect(collector: FlowCollector<Resource<STM100VersionPacket>>) =
        source.collect(VersionMapCollector(collector))
}
