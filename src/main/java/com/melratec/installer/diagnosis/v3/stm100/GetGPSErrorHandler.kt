/*
 * Turns a failure in a GPS packet flow into one error Resource with no data, emitted to the given
 * collector.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.fenlevan.braviria.data.common.APIError
import com.fenlevan.braviria.data.models.resource.Resource
import com.melratec.stm100.models.STM100GPSPacket

import kotlinx.coroutines.flow.FlowCollector

class GetGPSErrorHandler constructor() {
    suspend operator fun invoke(collector: FlowCollector<Resource<STM100GPSPacket>>, e: Throwable) {
        collector.emit(Resource.error(
            null,
            APIError(e.message ?: "Timeout", 0)
        ))
    }
}
