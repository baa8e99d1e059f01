/*
 * Holds one vehicle position report decoded by kotlinx.serialization, with SerialName mapping
 * snake_case keys onto the properties and defaults filling any that are absent. Two computed
 * getters read the decoded values: direction turns bearing into one of sixteen compass points, and
 * status combines speed, ignition and engine into a coarse state.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.Model
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.json.JSONObject

@Serializable
class VehiclePosition : Model(JSONObject()) {
    @SerialName(value = "vehicle_id") var vehicleId: Long = 0
    @SerialName(value = "customer_id") var customerId: Long = 0
    var timestamp: Long? = 0
    @SerialName(value = "driver_id") var driverId: Long? = null
    @SerialName(value = "health_check_id") var healthCheckId: Int = 0
    var state: String? = null
    @SerialName(value = "gps_type") var gpsType: Int = 0
    @SerialName(value = "gps_satellites") var gpsSatellites: Int = 0
    var lat: Double = 0.0
    var lng: Double = 0.0
    var accuracy: Int = 0
    var speed: Double = 0.0
    var ignition: Boolean = false
    var engine: Int = 0
    @SerialName(value = "cell_data") var cellData: String? = null
    var hdop: Double = 0.0
    var bearing: Int = 0
    var address: String? = null
    @SerialName(value = "aux_0_value") var aux0Value: Int? = null
    @SerialName(value = "aux_1_value") var aux1Value: Int? = null
    @SerialName(value = "aux_2_value") var aux2Value: Int? = null
    @SerialName(value = "aux_3_value") var aux3Value: Int? = null

    // Bearing split into sectors of 22.5 degrees centred on each point; anything past the last sector wraps back to N
    val direction: VehicleDirection
        get() {
            // values() returns the constants in declaration order, so the index computed below
            // relies on VehicleDirection listing the points clockwise from N.
            val directions = VehicleDirection.values()
            // Truncating the shifted bearing picks the sector, so bearing 45 gives 2 (NE) and 359 gives 16,
            // which the wrap sends to N.
            val index = ((bearing + 11.25) / 22.5).toInt()
            return directions[if (index >= directions.size) 0 else index]
        }

    override fun toJSON(): JSONObject? {
        return null
    }

    val status : VehicleStatus
        get() {
            // Only speeds below 3 reach the ignition and engine checks, so speed 2.5 with ignition
            // on and engine 0 gives IGNITION, while speed 3 gives MOVING.
            if (speed < 3) {
                return if (ignition) {
                    // Only engine value 1 counts as running; any other value with ignition on
                    // reports IGNITION.
                    if (engine == 1) {
                        VehicleStatus.IDLE
                    } else {
                        VehicleStatus.IGNITION
                    }
                } else {
                    VehicleStatus.PARKED
                }
            }
            return VehicleStatus.MOVING
        }

    enum class VehicleStatus {
        MOVING, IGNITION, IDLE, PARKED
    }

    /**
     * Sixteen points, each 22.5 degrees clockwise from the one before; direction indexes this
     * order directly.
     */
    enum class VehicleDirection {
        N,
        NNE,
        NE,
        ENE,
        E,
        ESE,
        SE,
        SSE,
        S,
        SSW,
        SW,
        WSW,
        W,
        WNW,
        NW,
        NNW
    }

}
