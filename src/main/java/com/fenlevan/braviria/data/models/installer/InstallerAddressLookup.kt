/*
 * Holds an installer address as five nullable strings read from a JSON object at construction, and
 * rebuilds a JSON object from them under the same keys in toJSON.
 */
package com.fenlevan.braviria.data.models.installer

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.data.models.util.valueOf
import org.json.JSONObject

class InstallerAddressLookup(json: JSONObject) : Model(json) {
    /**
     * The property is named address, but its JSON key is address_line_1.
     */
    var address: String? = json.valueOf<String>("address_line_1")
    var addressLine2: String? = json.valueOf<String>("address_line_2")
    var addressLine3: String? = json.valueOf<String>("address_line_3")
    var county: String? = json.valueOf<String>("county")
    var city: String? = json.valueOf<String>("city")

    /**
     * Reads the current property values, so any change made after construction appears in the
     * output.
     */
    override fun toJSON(): JSONObject {
        return jsonOf(
            "address_line_1" to address,
            "address_line_2" to addressLine2,
            "address_line_3" to addressLine3,
            "county" to county,
            "city" to city
        )
    }
}
