/*
 * Declares a concrete TypeReference subclass whose type argument is the Vehicle model.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference

class JourneyTypeReference18 : TypeReference<Vehicle>()
