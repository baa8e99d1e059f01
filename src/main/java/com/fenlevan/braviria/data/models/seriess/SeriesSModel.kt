package com.fenlevan.braviria.data.models.seriess

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.interfaces.SearchableIdReferenceable
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.data.models.util.valueOf

import org.json.JSONObject

class SeriesSModel(json: JSONObject) : Model(json), SearchableIdReferenceable {

    /**
     * The !! makes construction throw when "id" is absent or not read as a Long, so every instance
     * has all three fields set.
     */
    override var id: Long = json.valueOf<Long>("id")!!
    var vehicleMakeId: Int = json.valueOf<Int>("vehicleMakeId")!!
    var model: String = json.valueOf<String>("model")!!

    /**
     * Keys match the constructor's, so the output can rebuild an equal instance.
     */
    override fun toJSON(): JSONObject {
        return jsonOf(
            "id" to id,
            "vehicleMakeId" to vehicleMakeId,
            "model" to model
        )
    }

    override val searchTitle: String get() {
        return model
    }
}
