/*
 * Contract for listing, creating, updating and deleting geofences. Each operation suspends and
 * wraps its outcome in a Resource.
 */
package com.melratec.braviria.feature.geofences.network

import com.fenlevan.braviria.data.models.models.Geofence
import com.fenlevan.braviria.data.models.models.GeofencePosition
import com.fenlevan.braviria.data.models.resource.Resource

interface GeofenceRepository {
    suspend fun getGeofences(): Resource<List<Geofence>>
    /**
     * The shape is given by positions plus radius, and colour is passed as a string.
     */
    suspend fun createGeofence(
        name: String,
        description: String,
        positions: List<GeofencePosition>,
        radius: Int,
        colour: String,
    ): Resource<Geofence>

    /**
     * Takes the same fields as createGeofence plus the id of the geofence to change, and returns
     * the resulting geofence.
     */
    suspend fun updateGeofence(
        id: Long,
        name: String,
        description: String,
        positions: List<GeofencePosition>,
        radius: Int,
        colour: String,
    ): Resource<Geofence>

    /**
     * The result carries a Boolean rather than the deleted geofence.
     */
    suspend fun deleteGeofence(id: Long): Resource<Boolean>
}
