/*
 * Keeps only BTEventCharChanged events and drops other BTDEvent kinds; a value that is not a
 * BTDEvent at all throws.
 */
package com.melratec.installer.diagnosis.v3.stm100

import kotlinx.coroutines.flow.FlowCollector

internal class SetImmobNotNullCollector<T>(
    private val collector: FlowCollector<BTDEvent.BTEventCharChanged>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
         ((value as BTDEvent) as? BTDEvent.BTEventCharChanged)?.let {
            collector.emit(it)
         }
    }
}
