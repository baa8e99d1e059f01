/*
 * Unwraps a list of Command from an object's "data" key when decoding, and wraps the encoded list
 * back under that key when encoding. Between the two steps the list serializer works on a bare
 * JSON array.
 */
package com.fenlevan.braviria.data.models.models.serializers

import com.fenlevan.braviria.data.models.models.Command
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

object CommandsSerializer: JsonTransformingSerializer<List<Command>>(ListSerializer(Command.serializer())){
    override fun transformDeserialize(element: JsonElement): JsonElement {
        val elementJSON = element.jsonObject["data"]
        // A missing key or a JSON null gives an empty array and so an empty list; a non-array
        // value makes jsonArray throw.
        return elementJSON?.takeIf { it !is JsonNull }?.jsonArray ?: JsonArray(emptyList())
    }

    override fun transformSerialize(element: JsonElement): JsonElement {
        val elementJSON = element.jsonArray
        val elementJSONObject = JsonObject(mapOf("data" to JsonArray(elementJSON)))
        // Encodes as {"data": [...]}, which round-trips through transformDeserialize.
        return super.transformSerialize(elementJSONObject)
    }
}
