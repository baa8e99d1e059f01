/*
 * Reads InstallerCustomer from the object nested under "data" and writes it back nested the same
 * way, so callers see the bare model while the JSON keeps its envelope.
 */
package com.fenlevan.braviria.data.models.models.serializers

import com.fenlevan.braviria.data.models.models.installer.InstallerCustomer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonNull
import kotlinx.serialization.json.jsonObject

object InstallerCustomerSerializer :
    JsonTransformingSerializer<InstallerCustomer>(InstallerCustomer.serializer()) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // The outer element must itself be a JSON object, otherwise jsonObject throws before
        // "data" is even looked at.
        val data = element.jsonObject["data"]
        return try {
            // jsonNull throws unless "data" is a JSON null; a missing or null "data" gives an empty object
            data?.jsonNull
            JsonObject(emptyMap())
        } catch (e: Exception) {
            data?.jsonObject ?: JsonObject(emptyMap())
        }
    }

    override fun transformSerialize(element: JsonElement) =
        super.transformSerialize(
            buildJsonObject {
                // Encoding yields {"data": {...fields}}, the reverse of the unwrap in
                // transformDeserialize.
                put("data", element.jsonObject)
            },
        )
}
