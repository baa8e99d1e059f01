/*
 * Builds a model from a JSON object by reading its "data" key as a list of behaviour vehicle
 * scores and its "meta" key as metadata.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.util.valueOf

import org.json.JSONObject

class BehaviourVehicleScoreList(json: JSONObject) : Model(json) {

    var vehicleScores: List<BehaviourVehicleScore>? = json.valueOf("data")
    var meta: Meta? = json.valueOf("meta")

    override fun toJSON(): JSONObject? {
        return null
    }
}
