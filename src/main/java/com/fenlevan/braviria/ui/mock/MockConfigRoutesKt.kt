/*
 * Wraps a model as a successful response envelope: status 200, status_desc OK, and the model's
 * JSON under the key the caller gives. JvmName fixes the Java-visible class name of these
 * top-level functions.
 */
@file:JvmName("MockConfigRoutesKt")

package com.fenlevan.braviria.ui.mock

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.models.APIResponse
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.json.Json
import org.json.JSONObject

fun Model.toAPIResponse(key: String): APIResponse {
    val json = JSONObject()
    json.put("status", 200)
    json.put("status_desc", "OK")
    json.put(key, this.toJSON())
    return APIResponse(json)
}

fun ModelV2.toAPIResponse(key: String): APIResponse {
    val json = JSONObject()
    json.put("status", 200)
    json.put("status_desc", "OK")
    // ModelV2 is encoded with the polymorphic serializer and the resulting string is reparsed, so
    // it nests as an object rather than a string. A new Json instance is built on each call.
    json.put(key, JSONObject(Json {
        ignoreUnknownKeys = true
    }.encodeToString(PolymorphicSerializer(ModelV2::class), this)))
    return APIResponse(json)
}
