/*
 * Declares an empty subclass that binds the TypeReference type argument to String.
 */
package com.fenlevan.braviria.data.models.installer

import com.fenlevan.braviria.data.util.TypeReference

class InstallerVehiclePositionTypeReference15 : TypeReference<String>()
