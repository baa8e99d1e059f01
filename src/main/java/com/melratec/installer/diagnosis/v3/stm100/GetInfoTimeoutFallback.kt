/*
 * Turns an upstream failure into a single error Resource with no data.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.fenlevan.braviria.data.common.APIError
import com.fenlevan.braviria.data.models.resource.Resource
import com.melratec.stm100.models.STM100InfoPacket
import kotlinx.coroutines.flow.FlowCollector

internal class GetInfoTimeoutFallback {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<STM100InfoPacket>>,
        throwable: Throwable
    ) {
        // The message comes from the throwable, or is "Timeout" when that message is null, and the
        // error code is always 0.
        collector.emit(
            Resource.error(
                null,
                APIError(throwable.message ?: "Timeout", 0)
            )
        )
    }
}
