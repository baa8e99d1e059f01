/*
 * Declares a second, separate TypeReference subclass fixed to String as well.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference

class JourneyTypeReference11 : TypeReference<String>()
