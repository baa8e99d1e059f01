/*
 * Safe-casts each BTDEvent. BTEventCharChanged instances pass downstream unchanged, and any other
 * event is discarded without error.
 */
package com.melratec.installer.diagnosis.v3.stm100

import kotlinx.coroutines.flow.FlowCollector

class GetIOMapNotNullCollector(private val collector: FlowCollector<BTDEvent.BTEventCharChanged>) :
    FlowCollector<BTDEvent> {
    override suspend fun emit(value: BTDEvent) {
        (value as? BTDEvent.BTEventCharChanged)?.let {
            collector.emit(it)
        }
    }
}
