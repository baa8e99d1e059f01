/*
 * Builds an id-and-input record from JSON in nested or flat form, searches by its input text and
 * writes it back in the flat form.
 */
package com.fenlevan.braviria.data.models.seriesx

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.interfaces.SearchableIdReferenceable
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.data.models.util.valueOf
import org.json.JSONObject

class SeriesXInput(json: JSONObject): Model(json), SearchableIdReferenceable {
    override var id: Long
    var input: String

    override val searchTitle: String get() = input
    init {
        // The fields are either nested in an "input" object or stored directly on the root
        val data = json.valueOf<JSONObject>("input")
        if(data != null) {
            // A missing id or input makes !! throw, so construction fails instead of leaving a
            // field unset.
            id = data.valueOf<Long>("id")!!
            input = data.valueOf<String>("input")!!
        } else {
            id = json.valueOf<Long>("id")!!
            input = json.valueOf<String>("input")!!
        }
    }

    /**
     * Output is always flat, so this constructor parses it again through the else branch.
     */
    override fun toJSON(): JSONObject {
        return jsonOf(
            "id" to id,
            "input" to input
        )
    }
}
