/*
 * Declares a TypeReference subclass fixed to a covariant List of VehiclePosition elements.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference

class JourneyTypeReference19 : TypeReference<List<out VehiclePosition>>()
