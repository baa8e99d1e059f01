package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.util.jsonOf
import org.json.JSONObject

class VehiclePosition : Model() {
    var timestamp: Long? = 0
    var vehicleId = 0
    var customerId: Int = 0
    var driverId: Int? = null
    var healthCheckId: Int = 0
    var state: String? = null
    var gpsType: Int = 0
    var gpsSatellites: Int = 0
    var lat: Double = 0.0
    var lng: Double = 0.0
    var accuracy: Int = 0
    var speed: Double = 0.0
    var ignition: Boolean = false
    var engine: Int = 0
    var cellData: String? = null
    var hdop: Double = 0.0
    var bearing: Int = 0
    var address: String? = null
    var aux0Value: Int? = null
    var aux1Value: Int? = null
    var aux2Value: Int? = null
    var aux3Value: Int? = null

    // Each direction spans about 22 degrees; indices past the last one wrap back to north.
    val direction: VehicleDirection
        get() = VehicleDirection.values().let { directions ->
            val index = this.bearing / 22
            // A bearing of 90 gives index 4, which is E; 355 gives index 16, past the last entry,
            // so it shows as N.
            directions[if (index >= directions.size) 0 else index]
        }
    val status: VehicleStatus
        get() = if (speed < 1) {
            if (ignition) {
                // With ignition on, only an engine value of exactly 1 counts as IDLE; every other
                // value reports IGNITION.
                if (engine == 1) VehicleStatus.IDLE
                else VehicleStatus.IGNITION
            } else {
                VehicleStatus.PARKED
            }
        } else
            VehicleStatus.MOVING

    /**
     * The direction getter indexes these by position, so the declaration order must stay clockwise
     * from N.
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

    enum class VehicleStatus {
        MOVING,
        IGNITION,
        IDLE,
        PARKED
    }

    /**
     * Keys are snake_case, unlike the property names; nullable properties are passed through as
     * they are, whether null or not.
     */
    override fun toJSON(): JSONObject = jsonOf(
        "vehicle_id" to vehicleId,
        "customer_id" to customerId,
        "timestamp" to timestamp,
        "driver_id" to driverId,
        "health_check_id" to healthCheckId,
        "state" to state,
        "gps_type" to gpsType,
        "gps_satellites" to gpsSatellites,
        "lat" to lat,
        "lng" to lng,
        "accuracy" to accuracy,
        "speed" to speed,
        "ignition" to ignition,
        "engine" to engine,
        "cell_data" to cellData,
        "hdop" to hdop,
        "bearing" to bearing,
        "address" to address,
        "aux_0_value" to aux0Value,
        "aux_1_value" to aux1Value,
        "aux_2_value" to aux2Value,
        "aux_3_value" to aux3Value
    )
}
