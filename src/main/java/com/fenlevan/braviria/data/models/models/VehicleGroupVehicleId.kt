/*
 * Holds one vehicle id from a group's vehicles list for kotlinx serialization, passing an empty
 * JSONObject to its Model base.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.Model
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.json.JSONObject

@Serializable
class VehicleGroupVehicleId : Model(JSONObject()) {
    @SerialName("id")
    var id: Long = 0

    // This model has no JSONObject form.
    override fun toJSON(): JSONObject? = null
}
