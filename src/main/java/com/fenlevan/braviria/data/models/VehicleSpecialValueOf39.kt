/*
 * Subclasses TypeReference with Double fixed as its only type argument.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference

class VehicleSpecialValueOf39: TypeReference<Double>() {}
