/*
 * Narrows a flow of all events to characteristic-change events by collecting the upstream through
 * a new type-filtering collector each time.
 */
package com.melratec.installer.diagnosis.v3.stm100

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetStatusMapNotNull1Flow(private val flow: Flow<BTDEvent>) :
    Flow<BTDEvent.BTEventCharChanged> {
    override suspend fun collect(collector: FlowCollector<BTDEvent.BTEventCharChanged>) { flow.collect(GetStatusMapNotNull1Collector(collector)) }
}
