/*
 * Turns a failure into an error Resource emitted downstream, so collectors receive a result
 * instead of an exception.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.fenlevan.braviria.data.common.APIError
import com.fenlevan.braviria.data.models.resource.Resource
import com.melratec.stm100.models.STM100ValuePacket
import kotlinx.coroutines.flow.FlowCollector

private class SetImmobErrorHandler {

    suspend operator fun invoke(
        collector: FlowCollector<Resource<STM100ValuePacket>>,
        e: Throwable
    ) {
        collector.emit(
            Resource.error(
                null,
                APIError(
                    e.message ?: "Timeout",
                    0
                )
            )
        )
    }
}
