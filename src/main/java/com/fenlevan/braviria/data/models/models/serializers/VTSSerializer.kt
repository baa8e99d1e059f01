/*
 * Lets VTS be decoded from and encoded to a JSON object that nests its fields under "data", by
 * rewriting the tree around the generated VTS serializer.
 */
package com.fenlevan.braviria.data.models.models.serializers

import com.fenlevan.braviria.data.models.models.VTS
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonNull
import kotlinx.serialization.json.jsonObject

object VTSSerializer : JsonTransformingSerializer<VTS>(VTS.serializer()) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        val data = element.jsonObject["data"]
        return try {
            // jsonNull throws unless "data" is a JSON null; a missing or null "data" gives an empty object
            data?.jsonNull
            JsonObject(emptyMap())
        } catch (e: Exception) {
            // On the catch path, a non-null "data" must be an object, which is passed on
            // unchanged; arrays and primitives throw here instead.
            data?.jsonObject ?: JsonObject(emptyMap())
        }
    }

    override fun transformSerialize(element: JsonElement) =
        super.transformSerialize(
            buildJsonObject {
                // The encoded VTS fields are placed under "data" before output.
                put("data", element.jsonObject)
            },
        )
}
