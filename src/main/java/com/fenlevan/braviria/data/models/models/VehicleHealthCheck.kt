/*
 * Holds one vehicle health reading decoded through kotlinx.serialization; SerialName maps the
 * snake_case JSON keys onto Kotlin properties.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class VehicleHealthCheck : ModelV2 {
  var id: Long = 0
  
  @SerialName("vehicle_id")
  var vehicleId: Long = 0
  @SerialName("unit_id")
  var unitId: Long = 0
  @SerialName("vehicle_battery_voltage")
  var batteryVoltage: Double? = null
  /**
   * The received_at key lands in timestamp; it and the voltage stay null when absent, while the
   * ids fall back to 0.
   */
  @SerialName("received_at")
  var timestamp: Long? = null
}
