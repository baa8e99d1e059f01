/*
 * Models a customer's vehicle group read from serialized data, with each JSON key mapped by
 * @SerialName and the vehicles list converted by a custom serializer into VehicleGroupVehicleId
 * entries. The group is searched by its name and can test whether a given vehicle belongs to it.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.IdReferenceable
import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.fenlevan.braviria.data.models.models.serializers.VehicleGroupVehicleIdsSerializer
import com.melratec.utils.string
import kotlin.random.Random
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class VehicleGroup : ModelV2, Searchable, IdReferenceable {
    @SerialName("id")
    override var id: Long = 0
    @SerialName("customer_id")
    var customerId: Long? = 0
    @SerialName("group_name")
    var name: String? = null
    @SerialName("group_description")
    var description: String? = null
    @SerialName("vehicle_count")
    var vehicleCount: Int? = null
    @SerialName("vehicles")
    @Serializable(with = VehicleGroupVehicleIdsSerializer::class)
    var vehicles: List<VehicleGroupVehicleId>? = null

    companion object {
        fun mock() = VehicleGroup().apply {
            id = 0
            customerId = 0
            name = Random.string()
            description = Random.string()
            vehicleCount = 1
        }
    }

    /**
     * Throws if name is null.
     */
    override val searchTitle: String
        get() = name!!

    /**
     * Membership comes from the vehicle's own groups ids matching this id, not from this group's
     * vehicles list; a null groups list throws.
     */
    fun contains(vehicle: Vehicle): Boolean {
        return vehicle.groups!!.any { it == id }
    }
}
