/*
 * Builds a product record from a JSON object by reading its id and three values under dotted
 * "attributes" keys.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.util.valueOf
import org.json.JSONObject

class PaymentsProduct(json: JSONObject) : Model(json) {
    /**
     * The !! makes construction throw NullPointerException whenever valueOf yields null for this
     * or any following key.
     */
    var stripeId: String = json.valueOf<String>("attributes.stripeId")!!
    var id: String = json.valueOf<String>("id")!!
    var nickname: String = json.valueOf<String>("attributes.nickname")!!
    var statementDescriptor: String = json.valueOf<String>("attributes.statementDescriptor")!!

    override fun toJSON(): JSONObject? {
        return null
    }

}
