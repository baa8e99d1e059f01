/*
 * Builds driver statistics from a JSON object: an overall score, plus a journey count and total
 * journey seconds read from a nested "current_month" object. Each read goes through readValue,
 * which returns null when a key is absent or its getter throws. The !! on the current-month reads
 * turns such a null into a NullPointerException, while a missing score falls back to 0.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.util.getIntOrNull
import com.fenlevan.braviria.data.util.getJSONOrNull
import org.json.JSONObject

/**
 * Model class for driver stats
 */
class DriverStats(json: JSONObject) : Model(json) {

    var score: Int = 0
    var journeyCount: Int = 0
    var journeyTotalDuration: Int = 0

    init {
        score = readValue(json, "score", Int::class.javaObjectType) { getIntOrNull(it) } ?: 0

        // This must run first, because the next two reads look up their keys in currentMonth
        // rather than in the top-level json.
        val currentMonth = readValue(json, "current_month", JSONObject::class.java) { getJSONOrNull(it) }!!
        journeyCount = readValue(currentMonth, "journey_count", Int::class.javaObjectType) { getIntOrNull(it) }!!
        journeyTotalDuration = readValue(currentMonth, "journey_time_seconds", Int::class.javaObjectType) { getIntOrNull(it) }!!
    }

    /**
     * Reads a value only when the key is present; read errors are printed and yield null.
     */
    private fun <T> readValue(json: JSONObject, key: String, type: Class<*>, getter: JSONObject.(String) -> T?): T? {
        if (!json.has(key)) return null
        return try {
            // The getter runs as an extension on json, so each lambda in init calls its
            // getIntOrNull or getJSONOrNull on the object passed in here.
            json.getter(key)
        } catch (e: Exception) {
            println("Error on ${type.name}, $key")
            e.printStackTrace()
            null
        }
    }

    override fun toJSON(): JSONObject? {
        return null
    }
}
