/*
 * Flow wrapper that routes upstream Bluetooth events through GetInfoMapNotNullCollector, so
 * collectors see only characteristic-change events.
 */
package com.melratec.installer.diagnosis.v3.stm100

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetInfoMapNotNullFlow(
    private val upstream: Flow<BTDEvent>
) : Flow<BTDEvent.BTEventCharChanged> {
    override suspend fun collect(collector: FlowCollector<BTDEvent.BTEventCharChanged>) {
        upstream.collect(GetInfoMapNotNullCollector(collector))
    }
}
