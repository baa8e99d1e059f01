/*
 * Turns each received event into one login Resource by reading the event's bytes as UTF-8 text and
 * checking them for a marker, so every input yields exactly one success or error.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.fenlevan.braviria.data.common.APIError
import com.fenlevan.braviria.data.models.resource.Resource
import com.melratec.stm100.models.STM100ValuePacket

import kotlinx.coroutines.flow.FlowCollector

class LoginMapCollector<T : Any?>(
    private val collector: FlowCollector<Resource<STM100ValuePacket>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A successful login is acknowledged with a response containing "SECSTAT"
        val packet: Resource<STM100ValuePacket> =
            if (String((value as BTDEvent.BTEventCharChanged).value, Charsets.UTF_8).contains("SECSTAT")) {
                Resource.success(STM100ValuePacket().apply {
                    // The success packet only carries value 1; the response text is not kept.
                    this.value = 1
                })
            } else {
                // A reply without the marker becomes an error with no data and status code 0.
                Resource.error(
                    null,
                    APIError("Wrong response", 0)
                )
            }
        collector.emit(packet)
    }
}
