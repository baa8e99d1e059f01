/*
 * Unwraps a list of UserAccessRight from an object's "data" key when decoding, and wraps the
 * encoded list back under that key when encoding. The wrapped list serializer therefore only ever
 * sees a bare JSON array, while the outer JSON keeps the shape {"data": [...]}.
 */
package com.fenlevan.braviria.data.models.models.serializers

import com.fenlevan.braviria.data.models.models.UserAccessRight
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

object AccessRightsSerializer: JsonTransformingSerializer<List<UserAccessRight>>(ListSerializer(UserAccessRight.serializer())){
    override fun transformDeserialize(element: JsonElement): JsonElement {
        val elementJSON = element.jsonObject["data"]
        // A missing "data" key and a JSON null both become an empty array, so the result is an
        // empty list; any other non-array value makes jsonArray throw.
        return elementJSON?.takeIf { it !is JsonNull }?.jsonArray ?: JsonArray(emptyList())
    }

    override fun transformSerialize(element: JsonElement): JsonElement {
        val elementJSON = element.jsonArray
        // Builds {"data": [...]}, the same envelope that transformDeserialize expects to read.
        val elementJSONObject = JsonObject(mapOf("data" to JsonArray(elementJSON)))
        return super.transformSerialize(elementJSONObject)
    }
}
