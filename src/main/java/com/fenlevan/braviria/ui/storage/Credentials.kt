/*
 * Holds a login email and password and converts them to and from a JSON string with keys email and
 * password.
 */
package com.fenlevan.braviria.ui.storage

import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.data.models.util.valueOf
import org.json.JSONObject

class Credentials(var email: String, var password: String) {

    /**
     * Throws if the JSON is malformed, or if either key gives null, because of the !! checks.
     */
    constructor(json: String) : this("", "") {
        val jsonObject = JSONObject(json)
        email = jsonObject.valueOf<String>("email")!!
        password = jsonObject.valueOf<String>("password")!!
    }

    fun toJSON(): String {
        return jsonOf("email" to email, "password" to password).toString()
    }
}
