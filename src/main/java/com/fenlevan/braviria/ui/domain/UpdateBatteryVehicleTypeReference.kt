package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.data.util.TypeReference

/**
 * Type token for a single [Vehicle] response.
 */
class UpdateBatteryVehicleTypeReference : TypeReference<Vehicle>()
