/*
 * Declares another separate TypeReference subclass whose type argument is fixed to Double.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference

class JourneyTypeReference13 : TypeReference<Double>()
