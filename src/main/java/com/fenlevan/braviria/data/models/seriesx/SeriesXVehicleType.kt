/*
 * Builds a vehicle type from JSON: readField returns null for an absent key and logs and returns
 * null when a read throws. The !! on each field then turns either case into a constructor
 * exception. toJSON writes both fields back, and searchTitle reuses the type string.
 */
package com.fenlevan.braviria.data.models.seriesx

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.interfaces.SearchableIdReferenceable
import com.fenlevan.braviria.data.util.getIntOrNull
import com.fenlevan.braviria.data.util.getLongOrNull
import com.fenlevan.braviria.data.util.getStringOrNull
import com.fenlevan.braviria.data.models.util.jsonOf
import org.json.JSONObject

// Reads a field only when present; a failing read is logged and yields null.
private inline fun <T> readField(json: JSONObject, key: String, typeName: String, read: () -> T?): T? {
    if (!json.has(key)) return null
    return try {
        read()
    } catch (e: Exception) {
        println("Error on $typeName, $key")
        e.printStackTrace()
        null
    }
}

class SeriesXVehicleType(json: JSONObject): Model(json), SearchableIdReferenceable {

    /**
     * A missing or unreadable id fails construction with a NullPointerException instead of leaving
     * a partial object; type behaves the same way.
     */
    override var id = readField(json, "id", Long::class.javaObjectType.name) { json.getLongOrNull("id") }!!
    var type = readField(json, "type", String::class.java.name) { json.getStringOrNull("type") }!!

    override val searchTitle: String get() = type

    override fun toJSON(): JSONObject? {
        return jsonOf(
            "id" to id,
            "type" to type
        )
    }
}
