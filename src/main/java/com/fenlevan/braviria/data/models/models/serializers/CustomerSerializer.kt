package com.fenlevan.braviria.data.models.models.serializers

import com.fenlevan.braviria.data.models.models.Customer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.jsonNull
import kotlinx.serialization.json.jsonObject

/**
 * Unwraps the object under the response's "data" key; null or absent "data" decodes from an empty
 * object.
 */
object CustomerSerializer: JsonTransformingSerializer<Customer>(Customer.serializer()) {
    /**
     * Throws when the element is not an object, since jsonObject requires one.
     */
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // An absent "data" gives null here; nothing below throws on it, so an empty object comes
        // back.
        val data = element.jsonObject["data"]
        return try {
            // jsonNull throws unless data is JsonNull, so a real payload ends up in the catch
            data?.jsonNull
            // Reached only when data is JsonNull, so Customer decodes from no fields.
            JsonObject(emptyMap())
        } catch (ex: Exception){
            // A non-object "data" makes jsonObject throw again, and that throw escapes this catch.
            data?.jsonObject
                ?: JsonObject(emptyMap())
        }
    }

    /**
     * Re-wraps the encoded object under "data", mirroring the unwrap on decode.
     */
    override fun transformSerialize(element: JsonElement): JsonElement {
        // The encoded Customer must be an object; the wrapped result then passes through the base
        // transform.
        val data = JsonObject( mapOf("data" to element.jsonObject) )
        return super.transformSerialize(data)
    }
}
