/*
 * Handles a List<Vehicle>, not one vehicle: it decodes the array under "data" and writes lists
 * back in the same {"data": [...]} shape.
 */
package com.fenlevan.braviria.data.models.models.serializers

import com.fenlevan.braviria.data.models.models.Vehicle
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

object VehicleSerializer: JsonTransformingSerializer<List<Vehicle>>(ListSerializer(Vehicle.serializer())) {

    override fun transformDeserialize(element: JsonElement): JsonElement {
        // Example: {"data":[]} and {} both give an empty list; a root that is not an object
        // throws.
        return element.jsonObject["data"]?.jsonArray ?: JsonArray(emptyList())
    }

    override fun transformSerialize(element: JsonElement): JsonElement {
        // The encoded value must be an array.
        val data = JsonArray(element.jsonArray)
        val jsonObject = JsonObject( mapOf("data" to data) )
        return super.transformSerialize(jsonObject)
    }

}
