/*
 * Subclasses TypeReference with Int fixed as its only type argument.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference

class VehicleSpecialValueOf4: TypeReference<Int>() {}
