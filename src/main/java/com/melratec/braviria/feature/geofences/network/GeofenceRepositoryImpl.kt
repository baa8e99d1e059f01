/*
 * Maps each geofence operation to one request on the injected API interface and wraps the reply in
 * a Resource. Create and update share geofenceBody, so both send the same JSON fields. They differ
 * only in POST versus PUT and in the id in the update path. No state is kept between calls.
 */
package com.melratec.braviria.feature.geofences.network

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.Geofence
import com.fenlevan.braviria.data.models.models.GeofencePosition
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.data.models.util.jsonOf
import org.json.JSONArray
import org.json.JSONObject

/**
 * GeofenceRepository over the API: the list, and create, update and delete of one geofence.
 */
class GeofenceRepositoryImpl(private val apiManager: APIInterface) : GeofenceRepository {

    override suspend fun getGeofences(): Resource<List<Geofence>> {
        // Requests a single page with limit 100; this call fetches no further pages.
        val response = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/geofences",
            query = mapOf("limit" to "100")
        )
        // The list is read from the "geofences" key of the reply, while create and update read a
        // single object from "geofence".
        return response.resource<List<Geofence>>("geofences")
    }

    override suspend fun createGeofence(
        name: String,
        description: String,
        positions: List<GeofencePosition>,
        radius: Int,
        colour: String,
    ): Resource<Geofence> {
        val response = apiManager.request(
            method = APIRequestMethod.POST,
            path = "v1/geofences",
            body = geofenceBody(name, description, positions, radius, colour)
        )
        return response.resource<Geofence>("geofence")
    }

    override suspend fun updateGeofence(
        id: Long,
        name: String,
        description: String,
        positions: List<GeofencePosition>,
        radius: Int,
        colour: String,
    ): Resource<Geofence> {
        val response = apiManager.request(
            method = APIRequestMethod.PUT,
            path = "v1/geofences/$id",
            body = geofenceBody(name, description, positions, radius, colour)
        )
        return response.resource<Geofence>("geofence")
    }

    override suspend fun deleteGeofence(id: Long): Resource<Boolean> {
        val response = apiManager.request(
            method = APIRequestMethod.DELETE,
            path = "v1/geofences/$id"
        )
        // Unlike the other calls, no key is passed to resource here.
        return response.resource<Boolean>()
    }

    /**
     * Positions become a JSON array of lat/lng objects in list order. For example, two positions
     * give an array of two objects, each with "lat" and "lng". Radius is sent as a plain integer
     * and colour as the given string.
     */
    private fun geofenceBody(
        name: String,
        description: String,
        positions: List<GeofencePosition>,
        radius: Int,
        colour: String
    ): JSONObject = jsonOf(
        "name" to name,
        "description" to description,
        "positions" to JSONArray(positions.map { jsonOf("lat" to it.lat, "lng" to it.lng) }),
        "radius" to radius,
        "colour" to colour
    )
}
