/*
 * Turns a caught throwable into an error resource on a status-packet flow, with no data, code 0,
 * and "Timeout" when the message is null.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.fenlevan.braviria.data.common.APIError
import com.fenlevan.braviria.data.models.resource.Resource
import com.melratec.stm100.models.STM100StatusPacket

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<STM100StatusPacket>>.emitTimeoutError(e: Throwable) {
    emit(Resource.error(null, APIError(e.message ?: "Timeout", 0)))
}
