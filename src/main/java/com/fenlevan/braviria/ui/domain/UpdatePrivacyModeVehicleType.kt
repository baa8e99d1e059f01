/*
 * Subclasses TypeReference with Vehicle as its type argument.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.data.util.TypeReference

class UpdatePrivacyModeVehicleType : TypeReference<Vehicle>()
