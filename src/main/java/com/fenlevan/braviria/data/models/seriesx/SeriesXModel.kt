/*
 * Builds a record from a JSON object by reading id, vehicleMakeId and model in init, and toJSON
 * writes those three keys back; the model string also serves as the search title.
 */
package com.fenlevan.braviria.data.models.seriesx

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.interfaces.SearchableIdReferenceable
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.data.models.util.valueOf
import org.json.JSONObject

class SeriesXModel(
    json: JSONObject
) : Model(json), SearchableIdReferenceable {

    override var id: Long
    var vehicleMakeId: Int
    var model: String = ""

    init {
        // Each read is forced with !!, so a null from valueOf throws a NullPointerException and
        // the object is never built.
        id = json.valueOf<Long>("id")!!
        vehicleMakeId = json.valueOf<Int>("vehicleMakeId")!!
        model = json.valueOf<String>("model")!!
    }

    /**
     * The keys match those read in init.
     */
    override fun toJSON(): JSONObject {
        return jsonOf(
            "id" to id,
            "vehicleMakeId" to vehicleMakeId,
            "model" to model
        )
    }

    override val searchTitle get() = model
}
