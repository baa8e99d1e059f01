/*
 * Fixes TypeReference's type argument to JSONObject? so it can be read at runtime.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference

import org.json.JSONObject

internal class PaymentsChargeJSONObjectType2: TypeReference<JSONObject?>()
