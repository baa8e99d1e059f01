/*
 * Captures the type Meta? through TypeReference for JourneyList's meta conversion.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference

internal class JourneyListMetaType: TypeReference<Meta?>()
