/*
 * Builds a customer search result from JSON, reading the id from either of two keys.
 */
package com.fenlevan.braviria.data.models.installer

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.util.valueOf
import org.json.JSONObject

class InstallerCustomerSearchResult(json: JSONObject) : Model(json) {
    override fun toJSON(): JSONObject? {
        return null
    }

    var id: Int

    var company: String?

    init {
        // Uses "customerId" when the JSON has it, otherwise "id"; if valueOf returns null, the !!
        // below throws.
        var idKey = "id"
        if (json.has("customerId")) {
            idKey = "customerId"
        }
        id = json.valueOf<Int>(idKey)!!
        company = json.valueOf("company")
    }
}
