/*
 * Fixes TypeReference's type argument to org.json JSONObject in an internal, empty subclass.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference
import org.json.JSONObject

internal class AlertEventTypeRef4 : TypeReference<JSONObject>()
