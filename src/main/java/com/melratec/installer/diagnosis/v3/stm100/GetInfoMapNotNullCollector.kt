/*
 * Narrows nullable Bluetooth events to characteristic-change events.
 */
package com.melratec.installer.diagnosis.v3.stm100

import kotlinx.coroutines.flow.FlowCollector

internal class GetInfoMapNotNullCollector(
    private val collector: FlowCollector<BTDEvent.BTEventCharChanged>
) : FlowCollector<BTDEvent?> {
    override suspend fun emit(value: BTDEvent?) {
        // A safe cast drops null and every other event type without raising an error.
        val characteristic = value as? BTDEvent.BTEventCharChanged
        characteristic?.let { collector.emit(it) }
    }
}
