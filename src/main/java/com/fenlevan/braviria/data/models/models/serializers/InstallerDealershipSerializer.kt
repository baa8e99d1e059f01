/*
 * Strips and restores a "data" envelope around InstallerDealership: decoding hands the inner
 * object to the generated serializer, and encoding wraps that serializer's output again.
 */
package com.fenlevan.braviria.data.models.models.serializers

import com.fenlevan.braviria.data.models.models.installer.InstallerDealership
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonNull
import kotlinx.serialization.json.jsonObject

object InstallerDealershipSerializer : JsonTransformingSerializer<InstallerDealership>(InstallerDealership.serializer()) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        val data = element.jsonObject["data"]
        return try {
            // jsonNull throws unless "data" is a JSON null; a missing or null "data" gives an empty object
            data?.jsonNull
            JsonObject(emptyMap())
        } catch (e: Exception) {
            // Reached only when "data" is present and not JSON null; an object passes through as
            // the model's fields, while an array or primitive makes jsonObject throw out of this
            // catch block.
            data?.jsonObject ?: JsonObject(emptyMap())
        }
    }

    override fun transformSerialize(element: JsonElement) =
        super.transformSerialize(
            buildJsonObject {
                // Wrapping here reverses the unwrap done on read.
                put("data", element.jsonObject)
            },
        )
}
