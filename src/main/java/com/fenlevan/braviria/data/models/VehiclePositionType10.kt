package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference

/**
 * Class to get the generic type object.
 */
class VehiclePositionType10 : TypeReference<Double?>()
