package com.melratec.braviria.feature.geofences.network

import com.fenlevan.braviria.data.models.models.Geofence
import com.fenlevan.braviria.data.models.models.GeofencePosition
import com.fenlevan.braviria.data.models.resource.Resource

class GeofenceRepositoryMock(
    val geofences: List<Geofence> = emptyList()
) : GeofenceRepository {

    /**
     * Always succeeds, returning the same list on every call, so an empty list shows up as success
     * with no items rather than as an error.
     */
    override suspend fun getGeofences(): Resource<List<Geofence>> {
        return Resource.success(geofences)
    }

    override suspend fun createGeofence(
        name: String,
        description: String,
        positions: List<GeofencePosition>,
        radius: Int,
        colour: String
    ): Resource<Geofence> {
        TODO("Not yet implemented")
    }

    override suspend fun updateGeofence(
        id: Long,
        name: String,
        description: String,
        positions: List<GeofencePosition>,
        radius: Int,
        colour: String
    ): Resource<Geofence> {
        TODO("Not yet implemented")
    }

    override suspend fun deleteGeofence(id: Long): Resource<Boolean> {
        TODO("Not yet implemented")
    }
}
