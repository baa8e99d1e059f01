/*
 * Holds one variant record parsed from a JSON object, reading each property once at construction,
 * while toJSON writes the same keys back so its output can be parsed again. A read error is
 * printed with its stack trace and becomes null; for the three required fields the !! then throws
 * and construction fails, while the download link simply stays null.
 */
package com.fenlevan.braviria.data.models.seriesx

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.interfaces.SearchableIdReferenceable
import com.fenlevan.braviria.data.util.getIntOrNull
import com.fenlevan.braviria.data.util.getLongOrNull
import com.fenlevan.braviria.data.util.getStringOrNull
import com.fenlevan.braviria.data.models.util.jsonOf
import org.json.JSONObject

class SeriesXVariant(
    json: JSONObject
): Model(json), SearchableIdReferenceable {
    /**
     * A missing key and an unreadable value both reach !! as null, so an object without a usable
     * id cannot be built.
     */
    override var id: Long =
        (if (json.has("id"))
            try {
                json.getLongOrNull("id")
            } catch (e: Exception) {
                println("Error on ${Long::class.javaObjectType.name}, id")
                e.printStackTrace()
                null
            } else
            null)!!

    var vehicleYearId: Int =
        (if (json.has("vehicleYearId"))
            try {
                json.getIntOrNull("vehicleYearId")
            } catch (e: Exception) {
                println("Error on ${Int::class.javaObjectType.name}, vehicleYearId")
                e.printStackTrace()
                null
            } else
            null)!!

    var variant: String =
        (if (json.has("variant"))
            try {
                json.getStringOrNull("variant")
            } catch (e: Exception) {
                println("Error on ${String::class.java.name}, variant")
                e.printStackTrace()
                null
            } else
            null)!!

    /**
     * The key is snake_case unlike the property name, and absence is allowed here, leaving the
     * link null.
     */
    var downloadLink: String? =
        if (json.has("download_link"))
            try {
                json.getStringOrNull("download_link")
            } catch (e: Exception) {
                println("Error on ${String::class.java.name}, download_link")
                e.printStackTrace()
                null
            } else
            null

    override fun toJSON(): JSONObject {
        return jsonOf(
            "id" to id,
            "vehicleYearId" to vehicleYearId,
            "variant" to variant,
            "download_link" to downloadLink
        )
    }

    /**
     * The title is read from variant on each access, so reassigning variant changes the title.
     */
    override val searchTitle: String get() {
        return variant
    }
}
