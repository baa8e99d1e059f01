/*
 * Forwards BTDEvent.BTEventCharChanged values to the wrapped collector and ignores every value of
 * any other type.
 */
package com.melratec.installer.diagnosis.v3.stm100

import kotlinx.coroutines.flow.FlowCollector

class VersionChangedCollector<T : Any?>(
    private val collector: FlowCollector<BTDEvent.BTEventCharChanged>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is BTDEvent.BTEventCharChanged) {
            collector.emit(value)
        }
    }
}
