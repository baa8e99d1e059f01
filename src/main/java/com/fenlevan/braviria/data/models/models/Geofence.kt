/*
 * Serializable geofence record with centre coordinates, radius and display fields, plus nested
 * geofence_data decoded by a custom serializer; its name serves as the search title.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.fenlevan.braviria.data.models.models.serializers.GeofenceDataSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
class Geofence : ModelV2, Searchable {
    var id: Long = 0
    var name: String? = null
    var type: String? = null

    var lat: Double = 0.0
    var lng: Double = 0.0
    var radius: Int = 0

    var description: String? = null
    var colour: String? = null

    @Serializable(with = GeofenceDataSerializer::class)
    @SerialName("geofence_data")
    var geofenceData: GeofenceData? = null

    /**
     * Throws NullPointerException when name is null, so any geofence used in a search must have a
     * name.
     */
    override val searchTitle get() = name!!
}
