/*
 * Filtering stage: collecting it collects the upstream string flow through
 * SetImmobFilterCollector, so only matching strings reach the caller.
 */
package com.melratec.installer.diagnosis.v3.stm100

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class SetImmobFilterFlow(
    private val upstream: Flow<String>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(SetImmobFilterCollector(collector))
    }
}
