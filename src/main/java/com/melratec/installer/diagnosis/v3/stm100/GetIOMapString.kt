/*
 * Converts characteristic-changed events into strings. Each collect goes through
 * GetIOMapStringCollector, which decodes each event's bytes as UTF-8.
 */
package com.melratec.installer.diagnosis.v3.stm100

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetIOMapString(private val upstream: Flow<BTDEvent.BTEventCharChanged>) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(GetIOMapStringCollector(collector))
    }
}
