/*
 * Declares an empty subclass that binds the TypeReference type argument to Double.
 */
package com.fenlevan.braviria.data.models.installer

import com.fenlevan.braviria.data.util.TypeReference

class InstallerVehiclePositionTypeReference12 : TypeReference<Double>()
