/*
 * Declares a concrete TypeReference subclass whose type argument is fixed to Long.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference

class JourneyTypeReference4 : TypeReference<Long>()
