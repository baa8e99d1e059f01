/*
 * Passes on to the wrapped collector only values that are BTDEvent.BTEventCharChanged; every other
 * value is silently dropped.
 */
package com.melratec.installer.diagnosis.v3.stm100

import kotlinx.coroutines.flow.FlowCollector

class LoginChangedCollector<T : Any?>(
    private val collector: FlowCollector<BTDEvent.BTEventCharChanged>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is BTDEvent.BTEventCharChanged) {
            collector.emit(value)
        }
    }
}
