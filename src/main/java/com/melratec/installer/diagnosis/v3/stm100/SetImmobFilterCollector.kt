/*
 * Forwards only strings containing "New value" and drops the rest; a value that is not a String
 * throws ClassCastException.
 */
package com.melratec.installer.diagnosis.v3.stm100

import kotlinx.coroutines.flow.FlowCollector

internal class SetImmobFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if ((value as String).contains("New value")) {
            collector.emit(value)
        }
    }
}
