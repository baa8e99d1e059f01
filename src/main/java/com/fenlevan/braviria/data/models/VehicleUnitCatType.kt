/*
 * Turns a JSON object with five optional string fields into mutable nullable properties, and turns
 * them back into JSON. Each property is read only when its key exists, through readString, so a
 * bad value leaves that one field null instead of failing the constructor. toJSON writes the
 * current property values under the same keys.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.util.getStringOrNull
import com.fenlevan.braviria.data.models.util.jsonOf
import org.json.JSONObject

class VehicleUnitCatType(json : JSONObject) : Model(json) {
    /**
     * An absent key skips the lambda entirely and gives null, and a present key whose read throws
     * also gives null, so callers cannot tell these cases apart.
     */
    var approvalNo          : String? = if (json.has("approval_no"))            readString("approval_no",           { json.getStringOrNull("approval_no") })            else null
    var logoType            : String? = if (json.has("logo_type"))              readString("logo_type",             { json.getStringOrNull("logo_type") })              else null
    var cat                 : String? = if (json.has("cat"))                    readString("cat",                   { json.getStringOrNull("cat") })                    else null
    var approvalStandardText: String? = if (json.has("approval_standard_text")) readString("approval_standard_text",  { json.getStringOrNull("approval_standard_text") }) else null
    var productName         : String? = if (json.has("product_name"))           readString("product_name",          { json.getStringOrNull("product_name") })           else null

    // Reads a field, logging the failure and falling back to null on any exception
    private fun readString(key: String, block: () -> String?): String? {
        return try {
            block()
        } catch (e: Exception) {
            println("Error on ${String::class.java.name}, $key")
            e.printStackTrace()
            null
        }
    }

    override fun toJSON(): JSONObject {
        // The keys mirror the constructor's, so feeding this output back into the constructor
        // restores the same field values.
        return jsonOf(
            "approval_no"               to approvalNo,
            "logo_type"                 to logoType,
            "cat"                       to cat,
            "approval_standard_text"    to approvalStandardText,
            "product_name"              to productName
        )
    }
}
