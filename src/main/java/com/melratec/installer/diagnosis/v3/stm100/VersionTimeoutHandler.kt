/*
 * Reports a failure on a version result collector by emitting a single error Resource with no data
 * and status code 0, rather than rethrowing it.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.fenlevan.braviria.data.common.APIError
import com.fenlevan.braviria.data.models.resource.Resource
import com.melratec.stm100.models.STM100VersionPacket

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Resource<STM100VersionPacket>>.onVersionError(e: Throwable) {
    emit(
        Resource.error(
            data = null,
            error = APIError(
                message = e.message ?: "Timeout",
                statusCode = 0,
            )
        )
    )
}
