/*
 * Reads an AlertEventVehicle from the object held under a "data" key, and writes it back inside
 * such an object. transformDeserialize strips the envelope before the generated AlertEventVehicle
 * serializer runs, and transformSerialize adds it again afterwards.
 */
package com.fenlevan.braviria.data.models.models.serializers

import com.fenlevan.braviria.data.models.models.AlertEventVehicle
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.jsonNull
import kotlinx.serialization.json.jsonObject

object AlertEventVehicleSerializer : JsonTransformingSerializer<AlertEventVehicle>(AlertEventVehicle.serializer()){
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // jsonObject throws unless the whole input is an object, even when "data" itself is
        // absent.
        val elementJSON = element.jsonObject["data"]
        // A null or missing "data" becomes an empty object; otherwise jsonNull throws and the object is used
        return try {
            elementJSON?.jsonNull
            JsonObject(emptyMap())
        }catch (e: Exception){
            // If "data" holds an array or a primitive, jsonObject throws here as well, and that
            // exception is not caught.
            elementJSON?.jsonObject
        } ?: JsonObject(emptyMap())
    }

    override fun transformSerialize(element: JsonElement): JsonElement {
        // The generated class serializer hands over an object; putting it under "data" mirrors the
        // decoding side.
        val elementJSONObject = JsonObject(mapOf("data" to element.jsonObject))
        return super.transformSerialize(elementJSONObject)
    }
}
