/*
 * Holds per-vehicle tax and MOT due dates decoded from JSON.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class VehicleMeta : ModelV2 {
  @SerialName("vehicle_id")
  var vehicleId: Long = 0

  /**
   * Dates are kept as raw strings with no parsing, and stay null when the key is missing.
   */
  @SerialName("tax_due_date")
  var taxDueDate: String? = null

  @SerialName("mot_due_date")
  var motDueDate: String? = null
}
