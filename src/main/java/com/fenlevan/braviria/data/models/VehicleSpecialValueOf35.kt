/*
 * Subclasses TypeReference with a List of Vehicle.VehicleGroup as type argument.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.models.Vehicle.VehicleGroup
import com.fenlevan.braviria.data.util.TypeReference

class VehicleSpecialValueOf35: TypeReference<List<VehicleGroup>>() {}
