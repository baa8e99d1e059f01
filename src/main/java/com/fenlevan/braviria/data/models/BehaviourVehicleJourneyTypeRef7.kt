/*
 * Fixes TypeReference's type argument to Double in an internal, empty subclass.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference

internal class BehaviourVehicleJourneyTypeRef7 : TypeReference<Double>()
