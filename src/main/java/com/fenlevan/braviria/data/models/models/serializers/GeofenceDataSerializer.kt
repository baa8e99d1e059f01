/*
 * Reads GeofenceData from the object under a "data" key, and writes it back inside such an object.
 * The envelope is removed before the generated GeofenceData serializer decodes, and is added again
 * after it encodes.
 */
package com.fenlevan.braviria.data.models.models.serializers

import com.fenlevan.braviria.data.models.models.GeofenceData
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.jsonNull
import kotlinx.serialization.json.jsonObject

object GeofenceDataSerializer: JsonTransformingSerializer<GeofenceData>(GeofenceData.serializer()) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // jsonObject throws unless the whole input is an object, even when "data" is missing.
        val elementJSON = element.jsonObject["data"]
        // A null or missing "data" becomes an empty object; otherwise jsonNull throws and the object is used
        return try {
            elementJSON?.jsonNull
            JsonObject(emptyMap())
        }catch (e: Exception){
            // An array or a primitive under "data" makes jsonObject throw here, and the exception
            // is not caught.
            elementJSON?.jsonObject
        } ?: JsonObject(emptyMap())
    }

    override fun transformSerialize(element: JsonElement): JsonElement {
        // Wraps the encoded object so that the output has the same {"data": {...}} shape that
        // decoding reads.
        val elementJSONObject = JsonObject(mapOf("data" to element.jsonObject))
        return super.transformSerialize(elementJSONObject)
    }
}
