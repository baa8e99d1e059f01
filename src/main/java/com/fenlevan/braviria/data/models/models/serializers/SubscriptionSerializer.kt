/*
 * Subscription arrives wrapped in a "data" object; decoding peels that layer off before the
 * generated serializer runs, and encoding adds it back.
 */
package com.fenlevan.braviria.data.models.models.serializers

import com.fenlevan.braviria.data.models.models.Subscription
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonNull
import kotlinx.serialization.json.jsonObject

object SubscriptionSerializer : JsonTransformingSerializer<Subscription>(Subscription.serializer()) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        val data = element.jsonObject["data"]
        return try {
            // jsonNull throws unless "data" is a JSON null; a missing or null "data" gives an empty object
            data?.jsonNull
            JsonObject(emptyMap())
        } catch (e: Exception) {
            // A present, non-null "data" object is returned as the model's fields; any other JSON
            // kind throws from jsonObject.
            data?.jsonObject ?: JsonObject(emptyMap())
        }
    }

    override fun transformSerialize(element: JsonElement) =
        super.transformSerialize(
            buildJsonObject {
                // Mirrors the read path, so a decoded Subscription re-encodes to the same envelope
                // shape.
                put("data", element.jsonObject)
            },
        )
}
