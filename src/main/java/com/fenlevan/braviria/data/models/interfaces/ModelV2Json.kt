/*
 * Shares one Json configuration for decoding and encoding models. Helpers decode from strings and
 * from org.json objects and arrays, encode models, and build intent extras.
 */
package com.fenlevan.braviria.data.models.interfaces

import com.fenlevan.braviria.data.models.util.valueOf as jsonValueOf
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.json.JSONArray
import org.json.JSONObject

@PublishedApi
internal val modelJson = Json {
    // Unknown keys are skipped, default values are written out, and null properties are left out
    // when encoding.
    ignoreUnknownKeys = true
    encodeDefaults = true
    explicitNulls = false
}

inline fun <reified T> decode(string: String): T = modelJson.decodeFromString(string)

inline fun <reified T> JSONObject.decode(): T = decode(toString())

inline fun <reified T> JSONArray.decode(): T = decode(toString())

inline fun <reified T : ModelV2> T.encode(): String = modelJson.encodeToString(this)

inline fun <reified T : Any> valueOf(json: JSONObject, key: String): T? = json.jsonValueOf<T>(key)

/**
 * The key is the model's full class name and the value is its JSON text.
 */
inline fun <reified T : ModelV2> T.getIntentParam(): Pair<String, Any?> = T::class.java.name to encode()

inline fun <reified T : ModelV2> JSONObject.getModel(): T = decode()
