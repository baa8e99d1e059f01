/*
 * Subclasses TypeReference with VehicleHealthCheck fixed as its only type argument.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference

class VehicleSpecialValueOf44: TypeReference<VehicleHealthCheck>() {}
