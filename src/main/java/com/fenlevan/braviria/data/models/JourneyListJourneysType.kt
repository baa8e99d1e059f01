/*
 * Captures the type List<Journey?>? so JourneyList can read its element class at runtime.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference

internal class JourneyListJourneysType: TypeReference<List<Journey?>?>()
