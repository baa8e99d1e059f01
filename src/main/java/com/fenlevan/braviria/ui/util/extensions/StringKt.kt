/*
 * Parses a string into a JSONObject, returning null when parsing throws.
 */
@file:JvmName("StringKt")

package com.fenlevan.braviria.ui.util.extensions

import org.json.JSONObject

inline fun String.getJsonObject() : JSONObject? {
    return try {
        JSONObject(this)
    } catch (e: Exception) {
        null
    }
}
