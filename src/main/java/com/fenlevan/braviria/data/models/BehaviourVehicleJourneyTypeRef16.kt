/*
 * Fixes TypeReference's type argument to Int in an internal, empty subclass.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference

internal class BehaviourVehicleJourneyTypeRef16 : TypeReference<Int>()
