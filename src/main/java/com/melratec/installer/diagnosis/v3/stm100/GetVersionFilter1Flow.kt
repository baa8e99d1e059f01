/*
 * Filters a string flow down to valid version responses, creating a new filtering collector for
 * each collection.
 */
package com.melratec.installer.diagnosis.v3.stm100

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetVersionFilter1Flow(private val flow: Flow<String>) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) { flow.collect(GetVersionFilter1Collector(collector)) }
}
