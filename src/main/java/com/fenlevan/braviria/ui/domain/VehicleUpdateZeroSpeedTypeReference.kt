/*
 * Fixes Vehicle as TypeReference's type argument; VehicleUpdateZeroSpeedCallback creates one and
 * reads its type.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.data.util.TypeReference

class VehicleUpdateZeroSpeedTypeReference : TypeReference<Vehicle>() {
}
