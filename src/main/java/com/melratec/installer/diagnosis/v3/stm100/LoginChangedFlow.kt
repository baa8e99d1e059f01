/*
 * Narrows a BTDEvent flow to its BTEventCharChanged events by collecting the source through a
 * fresh LoginChangedCollector on each collect call.
 */
package com.melratec.installer.diagnosis.v3.stm100

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoginChangedFlow(
    private val source: Flow<BTDEvent>
) : Flow<BTDEvent.BTEventCharChanged> {
    override suspend fun collect(collector: FlowCollector<BTDEvent.BTEventCharChanged>) =
        source.collect(LoginChangedCollector(collector))
}
