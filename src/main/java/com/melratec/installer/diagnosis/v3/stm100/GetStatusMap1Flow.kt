/*
 * Exposes a characteristic-change event flow as a string flow, wrapping the caller's collector in
 * a fresh decoding collector on every collect.
 */
package com.melratec.installer.diagnosis.v3.stm100

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Generated class for receive status
internal class GetStatusMap1Flow(private val flow: Flow<BTDEvent.BTEventCharChanged>) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) { flow.collect(GetStatusMap1Collector(collector)) }
}
