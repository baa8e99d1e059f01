/*
 * Unwraps a list of BehaviourScore from an object's "data" key when decoding, and puts the encoded
 * list back under that key when encoding. The wrapped list serializer only ever handles a bare
 * JSON array.
 */
package com.fenlevan.braviria.data.models.models.serializers

import com.fenlevan.braviria.data.models.models.BehaviourScore
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

object BehaviourVehicleScoresSerializer : JsonTransformingSerializer<List<BehaviourScore>>(ListSerializer(BehaviourScore.serializer())){
    override fun transformDeserialize(element: JsonElement): JsonElement {
        val elementJSON = element.jsonObject["data"]
        // Only a missing key gives an empty list; a JSON null under "data" is passed to jsonArray,
        // which throws because JsonNull is not an array.
        return elementJSON?.jsonArray ?: JsonArray(emptyList())
    }

    override fun transformSerialize(element: JsonElement): JsonElement {
        val elementJSON = element.jsonArray
        // Produces {"data": [...]}, the same envelope that transformDeserialize reads.
        val elementJSONObject = JsonObject(mapOf("data" to JsonArray(elementJSON)))
        return super.transformSerialize(elementJSONObject)
    }
}
