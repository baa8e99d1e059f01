/*
 * Extension readers over org.json objects that turn any missing key or failed conversion into null
 * instead of an exception. The object and array readers can also unwrap a nested "data" wrapper,
 * and toList copies a JSONArray into a Kotlin list.
 */
package com.fenlevan.braviria.data.util

import org.json.JSONArray
import org.json.JSONObject

fun JSONObject.getJSONOrNull(key: String, unwrap: Boolean = true): JSONObject? {
    return try {
        if (unwrap) {
            var item = this.getJSONObject(key)

            // With unwrap on, {"x":{"data":{...}}} yields the inner object; the nested call passes
            // false, so only one level is peeled, and a "data" value that is not an object makes
            // the whole result null.
            if (item.has("data")) {
                item = item.getJSONOrNull("data", false)
            }
            item
        } else {
            this.getJSONObject(key)
        }
    } catch (e: Exception) {
        null
    }
}

fun JSONObject.getJSONArrayOrNull(key: String, unwrap: Boolean = true): JSONArray? {
    return try {
        if (unwrap) {
            // An array is returned as is; an object is searched for a "data" array, recursing with
            // unwrap on so nested wrappers keep peeling; any other value gives null.
            return when (val o = this.get(key)) {
                is JSONArray -> o
                is JSONObject -> if (o.has("data")) { o.getJSONArrayOrNull("data") } else { null }
                else -> null
            }
        } else {
            this.getJSONArray(key)
        }
    } catch (e: Exception) {
        null
    }
}

fun <T> JSONArray.toList(): List<T> {
    val list = mutableListOf<T>()

    for (i in 0 until this.length()) {
        // The cast is unchecked because T is erased, so a wrong T fails later where an element is
        // used, not here.
        list += this.get(i) as T
    }

    return list
}

fun JSONObject.getBooleanOrNull(key: String): Boolean? {
    return try {
        this.getBoolean(key)
    } catch (e: Exception) {
        null
    }
}

fun JSONObject.getStringOrNull(key: String): String? {
    return try {
        val item = this.getString(key)

        // The literal text "null" comes back as an empty string, while a missing key gives null.
        if (item != "null") item else ""
    } catch (e: Exception) {
        null
    }
}

fun JSONObject.getLongOrNull(key: String): Long? {
    return try {
        this.getLong(key)
    } catch (e: Exception) {
        null
    }
}

fun JSONObject.getDoubleOrNull(key: String): Double? {
    return try {
        this.getDouble(key)
    } catch (e: Exception) {
        null
    }
}

fun JSONObject.getFloatOrNull(key: String): Float? {
    return try {
        this.getDouble(key).toFloat()
    } catch (e: Exception) {
        null
    }
}

fun JSONObject.getIntOrNull(key: String): Int? {
    return try {
        this.getInt(key)
    } catch (e: Exception) {
        null
    }
}
