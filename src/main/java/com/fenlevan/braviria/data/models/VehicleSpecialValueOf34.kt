/*
 * Subclasses TypeReference with VehiclePosition fixed as its only type argument.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference

class VehicleSpecialValueOf34: TypeReference<VehiclePosition>() {}
