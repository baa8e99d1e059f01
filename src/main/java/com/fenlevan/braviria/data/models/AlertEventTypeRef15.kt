/*
 * Fixes TypeReference's type argument to Alert in an internal, empty subclass.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference

internal class AlertEventTypeRef15 : TypeReference<Alert>()
