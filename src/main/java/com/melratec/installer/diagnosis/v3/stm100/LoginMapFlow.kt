/*
 * Maps BTEventCharChanged events to login Resources through LoginMapCollector, emitting one
 * success or error per event in the order the source delivers them.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.fenlevan.braviria.data.models.resource.Resource
import com.melratec.stm100.models.STM100ValuePacket

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoginMapFlow(
    private val source: Flow<BTDEvent.BTEventCharChanged>
) : Flow<Resource<STM100ValuePacket>> {
    override suspend fun collect(collector: FlowCollector<Resource<STM100ValuePacket>>) =
        source.collect(LoginMapCollector(collector))
}
