/*
 * Subclasses TypeReference with Vehicle so its type is readable at runtime.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.data.util.TypeReference

class EnableNoAlertsVehicleType: TypeReference<Vehicle>()
