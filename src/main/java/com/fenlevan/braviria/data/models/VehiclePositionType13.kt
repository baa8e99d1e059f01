package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference

/**
 * Class to get the generic type object.
 */
class VehiclePositionType13 : TypeReference<Boolean?>()
