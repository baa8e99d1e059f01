package com.melratec.installer.diagnosis.v3.stm100

import com.fenlevan.braviria.data.common.APIError
import com.fenlevan.braviria.data.models.resource.Resource
import com.melratec.stm100.models.STM100BatteryPacket

import kotlinx.coroutines.flow.FlowCollector

/** Error handler of STM100DiagnosisRepository.getBattery: emits a Resource error with the exception message, or "Timeout" when it has none. */
internal class BatteryErrorHandler {
  suspend fun handle(collector: FlowCollector<Resource<STM100BatteryPacket>>, e: Throwable) {
    // An exception with a null message is reported as "Timeout"; the code 0 and null data are
    // fixed for every failure.
    collector.emit(Resource.error(null, APIError(e.message ?: "Timeout", 0)))
  }
}
