/*
 * Error handler that ignores the throwable and emits one empty list, so the flow ends normally
 * instead of failing.
 */
package com.melratec.installer.diagnosis.v3.stm100

import kotlinx.coroutines.flow.FlowCollector

internal class GetInfoEmptyListFallback {
    suspend operator fun invoke(
        collector: FlowCollector<List<BTDEvent.BTEventCharChanged>>,
        throwable: Throwable
    ) {
        collector.emit(emptyList())
    }
}
