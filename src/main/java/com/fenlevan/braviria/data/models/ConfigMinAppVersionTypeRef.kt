/*
 * Fixes TypeReference's type argument to Double? for the min-app-version value.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference

class ConfigMinAppVersionTypeRef : TypeReference<Double?>()
