/*
 * Fixes TypeReference's argument to Vehicle; VehicleResponseHandler reads its type for list
 * elements.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.data.util.TypeReference

class VehicleTypeReference: TypeReference<Vehicle>()
