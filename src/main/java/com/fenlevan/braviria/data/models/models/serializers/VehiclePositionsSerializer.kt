/*
 * Turns {"data": [...]} into a List<VehiclePosition> by decoding the inner array, and turns a list
 * back into the same envelope on output.
 */
package com.fenlevan.braviria.data.models.models.serializers

import com.fenlevan.braviria.data.models.models.VehiclePosition
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

object VehiclePositionsSerializer: JsonTransformingSerializer<List<VehiclePosition>>(ListSerializer(
    VehiclePosition.serializer())){
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // A missing "data" key decodes as an empty list; JSON null or an object under "data"
        // throws from jsonArray.
        return element.jsonObject["data"]?.jsonArray
            ?: JsonArray(emptyList())
    }
    override fun transformSerialize(element: JsonElement): JsonElement {
        // Copies the encoded list into a new JsonArray before nesting it.
        val data = JsonArray(element.jsonArray)
        val jsonObject = JsonObject( mapOf("data" to data) )
        return super.transformSerialize(jsonObject)
    }
}
