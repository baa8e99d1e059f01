/*
 * Wraps the vehicle-group endpoints under v1/vehicle-groups, turning each call into a Resource and
 * keeping vehicleProvider's cached groups in step with successful responses. Listing replaces the
 * whole cache, updating and deleting change one entry, while creating and single fetches leave it
 * alone. Each method is suspend and returns the Resource as received, so callers still see errors.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.VehicleGroup
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.data.models.util.jsonOf
import com.melratec.braviria.data.vehicle.VehicleProvider

class VehicleGroupRepository(
    val apiManager: APIInterface,
    val vehicleProvider: VehicleProvider
){
    suspend fun getVehicleGroups(): Resource<List<VehicleGroup>>{
        // Only the first 100 groups are requested, and the list is read from the vehicle_groups
        // key of the response.
        val resource = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/vehicle-groups",
            query = hashMapOf("limit" to "100")
        ).resource<List<VehicleGroup>>("vehicle_groups")
        // The cache is overwritten only on success, relying on data being present whenever error
        // is null; a failed call keeps the previous groups.
        if(resource.error == null){
            vehicleProvider.groups = resource.data!!
        }
        return resource
    }

    suspend fun createGroup(
        name: String,
        description: String,
        vehicleIds: List<Long>
    ): Resource<Boolean>{
        return apiManager.request(
            method = APIRequestMethod.POST,
            path = "v1/vehicle-groups",
            body = jsonOf(
                "group_name" to name,
                "group_description" to description,
                "vehicles" to jsonOf(vehicleIds)
            )
        ).resource<Boolean>()
    }

    suspend fun updateGroup(
        id: Long,
        name: String,
        description: String,
        vehicleIds: List<Long>
    ): Resource<VehicleGroup>{
        val resource = apiManager.request(
            authorized = true,
            method = APIRequestMethod.PUT,
            path = "v1/vehicle-groups/$id",
            body = jsonOf(
                "group_name" to name,
                "group_description" to description,
                "vehicles" to jsonOf(vehicleIds)
            )
        ).resource<VehicleGroup>("vehicle_group")
        if(resource.error == null){
            // The group returned by the server, not the submitted fields, is what goes into the
            // cache.
            vehicleProvider.updateVehicleGroup(resource.data!!)
        }
        return resource
    }

    suspend fun deleteGroup(
        id: Long
    ): Resource<Boolean>{
        val resource = apiManager.request(
            authorized = true,
            method = APIRequestMethod.DELETE,
            path = "v1/vehicle-groups/$id"
        ).resource<Boolean>()

        if(resource.error == null){
            // Removal uses the requested id, since the delete response is read only as a Boolean.
            vehicleProvider.removeVehicleGroup(id)
        }
        return resource
    }

    suspend fun getGroup(
        id: Long
    ): Resource<VehicleGroup>{
        return apiManager.request(
            authorized = true,
            method = APIRequestMethod.GET,
            path = "v1/vehicle-groups/$id"
        ).resource<VehicleGroup>("vehicle_group")
    }
}
