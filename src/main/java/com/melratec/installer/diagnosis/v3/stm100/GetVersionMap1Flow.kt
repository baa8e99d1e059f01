/*
 * Exposes a characteristic-change event flow as decoded text, building a new decoding collector
 * around the caller's collector on every collect.
 */
package com.melratec.installer.diagnosis.v3.stm100

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Generated class for receive version
internal class GetVersionMap1Flow(private val flow: Flow<BTDEvent.BTEventCharChanged>) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) { flow.collect(GetVersionMap1Collector(collector)) }
}
