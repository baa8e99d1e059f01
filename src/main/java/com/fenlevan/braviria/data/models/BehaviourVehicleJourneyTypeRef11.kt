/*
 * Fixes TypeReference's type argument to String in an internal, empty subclass.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference

internal class BehaviourVehicleJourneyTypeRef11 : TypeReference<String>()
