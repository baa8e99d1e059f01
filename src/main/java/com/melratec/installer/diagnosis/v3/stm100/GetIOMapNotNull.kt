/*
 * Narrows a BTDEvent stream to BTEventCharChanged events only. Each collect runs the upstream
 * through GetIOMapNotNullCollector, which does the narrowing.
 */
package com.melratec.installer.diagnosis.v3.stm100

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetIOMapNotNull(private val upstream: Flow<BTDEvent>) :
    Flow<BTDEvent.BTEventCharChanged> {
    override suspend fun collect(collector: FlowCollector<BTDEvent.BTEventCharChanged>) {
        upstream.collect(GetIOMapNotNullCollector(collector))
    }
}
