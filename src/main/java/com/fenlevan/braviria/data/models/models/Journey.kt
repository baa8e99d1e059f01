/*
 * Holds one vehicle journey decoded by kotlinx.serialization, mapping snake_case JSON keys to
 * properties through SerialName. Properties without SerialName, such as distance and co2, use
 * their own names as keys. The vehicle and positions values use their own serializers.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.models.serializers.VehicleDetailsSerializer
import com.fenlevan.braviria.data.models.models.serializers.VehiclePositionsSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Journey: ModelV2 {

    @SerialName("vehicle_id")
    var vehicleId: Long = 0

    @SerialName("customer_id")
    var customerId: Long = 0

    @SerialName("driver_id")
    var driverId: Long? = 0

    /**
     * Each property has a default, so an absent key keeps 0 or null, while an explicit JSON null
     * on a nullable field like this one yields null.
     */
    @SerialName("start_time")
    var startTime: Long? = 0

    @SerialName("end_time")
    var endTime: Long? = 0

    @SerialName("start_lat")
    var startLat: Double? = 0.0

    @SerialName("end_lat")
    var endLat: Double? = 0.0

    @SerialName("start_lng")
    var startLng: Double? = 0.0

    @SerialName("end_lng")
    var endLng: Double? = 0.0

    @SerialName("start_address")
    var startAddress: String? = null

    @SerialName("end_address")
    var endAddress: String? = null

    @SerialName("average_speed")
    var averageSpeed: Double? = 0.0

    @SerialName("top_speed")
    var topSpeed: Double? = 0.0

    @SerialName("total_idle_time")
    var totalIdleTime: Long? = 0

    @SerialName("longest_idle_time")
    var longestIdleTime: Long? = 0

    var distance: Double? = 0.0
    var auxCount: Int? = 0

    @Serializable(with = VehicleDetailsSerializer::class)
    var vehicle: VehicleDetails? = null

    @Serializable(with = VehiclePositionsSerializer::class)
    var positions: List<VehiclePosition>? = null

    @SerialName("fuel_used_litres")
    var fuelUsedLitres: Double? = null

    var co2: Double? = null

    /**
     * The key comes from SerialName, so renaming this property leaves the JSON key unchanged.
     */
    @SerialName("total_price")
    var totalCost: Double? = null

    @SerialName("idle_price")
    var totalIdleCost: Double? = null

    /**
     * The empty companion lets extension functions be declared on Journey.Companion.
     */
    companion object;
}
