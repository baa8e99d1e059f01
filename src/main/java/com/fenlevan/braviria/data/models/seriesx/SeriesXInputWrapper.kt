/*
 * Reads three integer ids and a nested SeriesXInput from a JSONObject, then writes the same four
 * keys back in toJSON.
 */
package com.fenlevan.braviria.data.models.seriesx

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.data.models.util.valueOf
import org.json.JSONObject

class SeriesXInputWrapper(json: JSONObject) : Model(json) {

    var id: Int
    var vehicleModelId: Int
    var vehicleInputId: Int
    var input: SeriesXInput

    /**
     * The !! makes construction throw NullPointerException whenever valueOf returns null for a
     * key.
     */
    init {
        id = json.valueOf("id")!!
        vehicleModelId = json.valueOf("vehicleModelId")!!
        vehicleInputId = json.valueOf("vehicleInputId")!!
        input = json.valueOf("input")!!
    }

    override fun toJSON(): JSONObject {
        // The input is written through its own toJSON rather than as the object itself.
        return jsonOf(
                "id" to id,
                "vehicleInputId" to vehicleInputId,
                "vehicleModelId" to vehicleModelId,
                "input" to input.toJSON()
        )
    }
}
