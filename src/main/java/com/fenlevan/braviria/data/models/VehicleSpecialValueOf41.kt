/*
 * Subclasses TypeReference with VehicleUnitCatType fixed as its only type argument.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference

class VehicleSpecialValueOf41: TypeReference<VehicleUnitCatType>() {}
