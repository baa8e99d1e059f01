/*
 * Flow wrapper that sends each upstream string through GetStatusFilterCollector, so only valid
 * status responses reach the collector.
 */
package com.melratec.installer.diagnosis.v3.stm100

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetStatusFilterFlow(
    private val upstream: Flow<String>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(GetStatusFilterCollector(collector))
    }
}
