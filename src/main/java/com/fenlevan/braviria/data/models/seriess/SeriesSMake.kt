/*
 * Holds an id and make read from JSON, searchable by make, and serializes both back.
 */
package com.fenlevan.braviria.data.models.seriess

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.interfaces.SearchableIdReferenceable
import com.fenlevan.braviria.data.util.getLongOrNull
import com.fenlevan.braviria.data.util.getStringOrNull
import com.fenlevan.braviria.data.models.util.jsonOf

import org.json.JSONObject

class SeriesSMake(json: JSONObject): Model(json), SearchableIdReferenceable {

    /**
     * If either lookup yields null, !! throws during construction.
     */
    override var id = json.getLongOrNull("id")!!
    /**
     * A getter, so it follows later changes to make.
     */
    override val searchTitle get() = make
    var make = json.getStringOrNull("make")!!

    override fun toJSON() = jsonOf(
        "id" to id as Any,
        "make" to make as Any
    )

}
