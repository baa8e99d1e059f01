/*
 * Wraps a string flow so that each collect re-collects the upstream and passes every value through
 * the IO validity check in GetIOFilterCollector.
 */
package com.melratec.installer.diagnosis.v3.stm100

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetIOFilter(private val upstream: Flow<String>) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(GetIOFilterCollector(collector))
    }
}
