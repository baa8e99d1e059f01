/*
 * Holds a site's string fields read from a JSON object and writes them back under the same keys;
 * an absent key, or one that fails to read, leaves its property null.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.util.getStringOrNull
import com.fenlevan.braviria.data.models.util.jsonOf
import org.json.JSONObject

class Site(json: JSONObject) : Model(json) {
    var service = json.readString("service")
    var name: String? = json.readString("name")
    var apiUrl: String? = json.readString("api_url")
    var webUrl: String? = json.readString("url")
    var logoUrl: String? = json.readString("logo_url")
    var brand: String? = json.readString("brand")
    var userType: String? = json.readString("user_type")

    /**
     * The key is looked up only when present; any exception from getStringOrNull is printed and
     * becomes null rather than stopping construction.
     */
    private fun JSONObject.readString(key: String): String? = takeIf {
        has(key)
    }?.let {
        try {
            it.getStringOrNull(key)
        } catch (e: Exception) {
            println("Error on ${String::class.java.name}, $key")
            e.printStackTrace()
            null
        }
    }

    /**
     * A null or any other user type gives false.
     */
    val isInstaller get() = (userType == "fitter" || userType == "dealer")

    /**
     * Uses the same keys the constructor reads, so a round trip keeps each value.
     */
    override fun toJSON() = jsonOf(
        "service" to service,
        "name" to name,
        "api_url" to apiUrl,
        "url" to webUrl,
        "logo_url" to logoUrl,
        "brand" to brand,
        "user_type" to userType
    )
}
