/*
 * Carries the fields an installer sends to create a vehicle, as a kotlinx.serialization model
 * whose properties all default to null; SerialName annotations map several properties to
 * snake_case or differently spelled JSON keys.
 */
package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.models.VehicleDetails
import com.fenlevan.braviria.data.models.models.serializers.BatteryTypeSerializer
import com.fenlevan.braviria.data.models.models.serializers.InstallerFuelType
import com.fenlevan.braviria.data.models.models.serializers.InstallerVehicleType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class InstallerCreateVehicleRequest : ModelV2 {
  var split: Boolean? = null

  @SerialName("customer_id") var customerId: Long? = null

  var registration: String? = null

  var alias: String? = null

  var vin: String? = null

  var make: String? = null

  var model: String? = null

  /**
   * Serialized under the key colour, so renaming this property leaves the JSON key unchanged.
   */
  @SerialName("colour") var color: String? = null

  var type: InstallerVehicleType? = null

  var description: String? = null

  /**
   * Sent under the key co2 and held as a String rather than a number.
   */
  @SerialName("co2") var avgCO2: String? = null

  @SerialName("avg_mpg") var avgMpg: String? = null

  @SerialName("fuel_type") var fuelType: InstallerFuelType? = null

  @SerialName("fitter_id") var fitterId: Long? = null

  /**
   * Determines if this bike is electric or not
   */
  @SerialName("electric_bike") var electricBike: Boolean? = null

  /**
   * Encoded by BatteryTypeSerializer instead of the default serializer for
   * VehicleDetails.BatteryType.
   */
  @SerialName("battery_type")
  @Serializable(with = BatteryTypeSerializer::class)
  var batteryType: VehicleDetails.BatteryType? = null

  var recaptcha: String? = null
}
