/*
 * Carries a vehicle's link data; SerialName is needed because the hyphenated JSON key cannot be a
 * plain Kotlin property name.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class VehicleLinks : ModelV2 {

  @SerialName("subscription-external")
  var subscriptionExternal: String? = null
}
