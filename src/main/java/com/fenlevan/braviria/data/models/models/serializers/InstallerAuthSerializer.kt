/*
 * Unwraps InstallerAuth from a "data" envelope on read and wraps it back on write, reshaping the
 * JSON tree before and after the generated InstallerAuth serializer runs.
 */
package com.fenlevan.braviria.data.models.models.serializers

import com.fenlevan.braviria.data.models.models.installer.InstallerAuth
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonNull
import kotlinx.serialization.json.jsonObject

object InstallerAuthSerializer : JsonTransformingSerializer<InstallerAuth>(InstallerAuth.serializer()) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        val data = element.jsonObject["data"]
        return try {
            // jsonNull throws unless "data" is a JSON null; a missing or null "data" gives an empty object
            data?.jsonNull
            JsonObject(emptyMap())
        } catch (e: Exception) {
            // Any present, non-null "data" lands here; an object passes through, but an array or
            // primitive makes jsonObject throw again, and that error leaves this method.
            data?.jsonObject ?: JsonObject(emptyMap())
        }
    }

    override fun transformSerialize(element: JsonElement) =
        super.transformSerialize(
            buildJsonObject {
                // Encoded fields end up under one key, giving {"data": {...}}, which mirrors what
                // the read side strips off.
                put("data", element.jsonObject)
            },
        )
}
