/*
 * Fixes Vehicle as TypeReference's type argument for the EWM callback's list branch.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.data.util.TypeReference

class UpdateEWMVehicleType : TypeReference<Vehicle>()
