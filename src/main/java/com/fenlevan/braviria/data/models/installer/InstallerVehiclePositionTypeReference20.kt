/*
 * Declares an empty subclass that binds the TypeReference type argument to Int.
 */
package com.fenlevan.braviria.data.models.installer

import com.fenlevan.braviria.data.util.TypeReference

class InstallerVehiclePositionTypeReference20 : TypeReference<Int>()
