/*
 * Conversion stage: collecting it collects the upstream strings and, through
 * SetImmobResourceCollector, emits one successful Resource of a parsed STM100ValuePacket per
 * string.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.fenlevan.braviria.data.models.resource.Resource
import com.melratec.stm100.models.STM100ValuePacket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class SetImmobResourceFlow(
    private val upstream: Flow<String>
) : Flow<Resource<STM100ValuePacket>> {

    override suspend fun collect(collector: FlowCollector<Resource<STM100ValuePacket>>) {
        upstream.collect(SetImmobResourceCollector(collector))
    }
}
