/*
 * Reads an InstallerAlarmMake from the object held under a "data" key, and writes it back inside
 * such an object. transformDeserialize strips the envelope for the generated InstallerAlarmMake
 * serializer, and transformSerialize restores it after encoding, so both directions use {"data":
 * {...}}.
 */
package com.fenlevan.braviria.data.models.models.serializers

import com.fenlevan.braviria.data.models.models.installer.InstallerAlarmMake
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.jsonNull
import kotlinx.serialization.json.jsonObject

object InstallerAlarmMakeSerializer: JsonTransformingSerializer<InstallerAlarmMake>(InstallerAlarmMake.serializer()) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // The whole input must be a JSON object, or jsonObject throws before "data" is read.
        val elementJSON = element.jsonObject["data"]

        // A null or missing "data" becomes an empty object; otherwise jsonNull throws and the object is used
        return try {
            elementJSON?.jsonNull
            JsonObject(emptyMap())
        }catch (e: Exception){
            // If "data" is an array or a primitive, jsonObject throws here too, outside the try.
            elementJSON?.jsonObject
        } ?: JsonObject(emptyMap())
    }

    override fun transformSerialize(element: JsonElement): JsonElement {
        // Puts the encoded object under "data", matching the shape that transformDeserialize
        // reads.
        val elementJSONObject = JsonObject(mapOf("data" to element.jsonObject))
        return super.transformSerialize(elementJSONObject)
    }
}
