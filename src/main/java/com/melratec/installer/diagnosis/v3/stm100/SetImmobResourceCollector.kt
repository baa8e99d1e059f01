/*
 * Wraps each incoming string in a successful Resource that holds a fresh STM100ValuePacket filled
 * by parse.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.fenlevan.braviria.data.models.resource.Resource
import com.melratec.stm100.models.STM100ValuePacket
import kotlinx.coroutines.flow.FlowCollector

internal class SetImmobResourceCollector<T>(
    private val collector: FlowCollector<Resource<STM100ValuePacket>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A new packet for each value keeps one value's parse state from carrying over to the
        // next.
        collector.emit(value = Resource.success(data = STM100ValuePacket().apply { parse(value as String) }))
    }
}
