/*
 * Narrowing stage: collects a flow of BTDEvent and, through SetImmobNotNullCollector, passes the
 * downstream collector only the BTEventCharChanged events.
 */
package com.melratec.installer.diagnosis.v3.stm100

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class SetImmobNotNullFlow(
    private val upstream: Flow<BTDEvent>
) : Flow<BTDEvent.BTEventCharChanged> {

    override suspend fun collect(collector: FlowCollector<BTDEvent.BTEventCharChanged>) {
        upstream.collect(SetImmobNotNullCollector(collector))
    }
}
