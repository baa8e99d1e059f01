/*
 * Mapping stage: SetImmobMapCollector turns each BTEventCharChanged from upstream into its UTF-8
 * text before it reaches the collector.
 */
package com.melratec.installer.diagnosis.v3.stm100

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class SetImmobMapFlow(
    private val upstream: Flow<BTDEvent.BTEventCharChanged>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(SetImmobMapCollector(collector = collector))
    }
}
