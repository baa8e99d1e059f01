/*
 * Removes an object-wrapping "data" key before the generated Alert serializer decodes, and adds it
 * back after that serializer encodes. Both directions therefore use the JSON shape {"data":
 * {...}}.
 */
package com.fenlevan.braviria.data.models.models.serializers

import com.fenlevan.braviria.data.models.models.Alert
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.jsonNull
import kotlinx.serialization.json.jsonObject

object AlertSerializer: JsonTransformingSerializer<Alert>(Alert.serializer()) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // The outer element must be a JSON object, or jsonObject throws before "data" is looked
        // up.
        val elementJSON = element.jsonObject["data"]

        // A null or missing "data" becomes an empty object; otherwise jsonNull throws and the object is used
        return try {
            elementJSON?.jsonNull
            JsonObject(emptyMap())
        }catch (e: Exception){
            // An array or primitive under "data" makes jsonObject throw here, outside the try.
            elementJSON?.jsonObject
        } ?: JsonObject(emptyMap())
    }

    override fun transformSerialize(element: JsonElement): JsonElement {
        // Wraps the encoded Alert object so the output matches what transformDeserialize reads.
        val elementJSONObject = JsonObject(mapOf("data" to element.jsonObject))
        return super.transformSerialize(elementJSONObject)
    }
}
