/*
 * Decodes each characteristic-change event's bytes as UTF-8, logs the text at error level and
 * forwards it downstream as a String.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.melratec.utils.JLog
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.flow.FlowCollector

internal class SetImmobMapCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value that is not a BTEventCharChanged throws ClassCastException here.
        value as BTDEvent.BTEventCharChanged
        JLog.e(
            message = "STM100Repository.setImmob - New value received "
                    + String(value.value, StandardCharsets.UTF_8)
        )
        collector.emit(value = String(value.value, StandardCharsets.UTF_8))
    }
}
