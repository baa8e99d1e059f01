/*
 * Declares a further named TypeReference subclass whose type argument is Int.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference

class JourneyTypeReference3 : TypeReference<Int>()
