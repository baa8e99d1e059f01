/*
 * Reads a list of payment plans from the array under "data" and writes the list back inside the
 * same envelope, leaving each item's encoding to PaymentsPlan's serializer.
 */
package com.fenlevan.braviria.data.models.models.serializers

import com.fenlevan.braviria.data.models.models.PaymentsPlan
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

object PaymentPlansSerializer :
    JsonTransformingSerializer<List<PaymentsPlan>>(ListSerializer(PaymentsPlan.serializer())) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // A missing or JSON-null "data" becomes an empty array, so the result is an empty list; a
        // non-array value makes jsonArray throw.
        return element.jsonObject["data"]
            ?.takeIf { it !is JsonNull }?.jsonArray
            ?: buildJsonArray { }
    }

    override fun transformSerialize(element: JsonElement): JsonElement {
        return super.transformSerialize(
            buildJsonObject {
                // The output shape is {"data": [...]}.
                put("data", JsonArray(element.jsonArray))
            },
        )
    }
}
