/*
 * Holds four nullable signal strength strings read from a JSON object at construction, and writes
 * them back out under the same four keys.
 */
package com.fenlevan.braviria.data.models.installer

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.data.models.util.valueOf
import org.json.JSONObject

class InstallerSignalStrength (json: JSONObject): Model(json) {

    var inside3G: String? = json.valueOf("inside3G")

    var inside4G: String? = json.valueOf("inside4G")

    var outside3G: String? = json.valueOf("outside3G")

    var outside4G: String? = json.valueOf("outside4G")

    /**
     * Builds the JSON from the current field values, so any field reassigned after construction
     * appears here instead of the constructor's value.
     */
    override fun toJSON(): JSONObject {
        // Build JSON
        return jsonOf(
            "inside3G" to inside3G,
            "inside4G" to inside4G,
            "outside3G" to outside3G,
            "outside4G" to outside4G
        )
    }
}
