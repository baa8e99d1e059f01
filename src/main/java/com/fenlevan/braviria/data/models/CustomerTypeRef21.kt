/*
 * Fixes TypeReference's type argument to a nullable list of Vehicle.VehicleGroup.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.models.Vehicle.VehicleGroup
import com.fenlevan.braviria.data.util.TypeReference

class CustomerTypeRef21 : TypeReference<List<VehicleGroup>?>()
