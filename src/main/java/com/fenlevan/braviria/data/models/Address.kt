/*
 * Reads a formatted address string from JSON; toJSON always returns null for this model.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.util.getStringOrNull
import org.json.JSONObject

class Address(json: JSONObject): Model(json) {
    var address: String? = null
    override fun toJSON(): JSONObject? { return null }
    init {
        // address stays null when the key is absent or reading it throws.
        if (json.has("formatted")) {
            try { address = json.getStringOrNull("formatted") }
            catch (e: Exception) {
                println("Error on ${String::class.java.name}, formatted")
                e.printStackTrace()
            }
        }
    }
}
