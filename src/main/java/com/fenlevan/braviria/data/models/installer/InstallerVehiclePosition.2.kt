package com.fenlevan.braviria.data.models.installer

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.util.jsonOf
import org.json.JSONObject

data class InstallerVehiclePosition(
    var timestamp: String, //The timestamp of the position.
    var vehicleId: Int, //The ID of the vehicle.
    var state: String,
    var customerId: Int,
    var driverId: Int?,
    var healthCheckId: Int,
    var gpsType: Int,
    var gpsSatellites: Int,
    var lat: Double,
    var lng: Double,
    var accuracy: Int,
    var speed: Double,
    var ignition: Boolean,
    var engine: Int,
    var cellData: String,
    var hdop: Double,
    var bearing: Int,
    var address: String,
    var aux0Value: Int? = null,
    var aux1Value: Int? = null,
    var aux2Value: Int? = null,
    var aux3Value: Int? = null
) : Model() {
    /**
     * Declaration order is the index used by getDirection, so entries must stay in clockwise order
     * starting at N.
     */
    enum class VehicleDirection {
        N,   // 0
        NNE, // 1
        NE,  // 2
        ENE, // 3
        E,   // 4
        ESE, // 5
        SE,  // 6
        SSE, // 7
        S,   // 8
        SSW, // 9
        SW,  // 10
        WSW, // 11
        W,   // 12
        WNW, // 13
        NW,  // 14
        NNW  // 15
    }

    enum class VehicleStatus {
        MOVING,
        IGNITION,
        IDLE,
        PARKED
    }

    /**
     * Speeds below 1.0 count as stopped. A stopped vehicle is IDLE only when ignition is on and
     * engine equals 1, IGNITION when ignition is on with any other engine value, and PARKED when
     * ignition is off.
     */
    fun getStatus():VehicleStatus {
        if (speed < 1.0) {
            return if (ignition) {
                if(engine == 1) VehicleStatus.IDLE else VehicleStatus.IGNITION
            } else {
                VehicleStatus.PARKED
            }
        } else {
            return VehicleStatus.MOVING
        }
    }

    /**
     * Maps the bearing to one of 16 sectors by integer division by 22, so bearing 90 gives index 4
     * (E) and 45 gives 2 (NE). Bearings from 352 up give index 16, past the last entry, and wrap
     * to N.
     */
    fun getDirection():VehicleDirection {
        val dirsList = VehicleDirection.values()
        val index = bearing / 22
        return dirsList[if (index >= dirsList.size) 0 else index]
    }

    override fun toJSON(): JSONObject {
        return jsonOf(
                "vehicle_id" to this.vehicleId,
                "customer_id" to this.customerId,
                "timestamp" to this.timestamp,
                "driver_id" to this.driverId,
                "health_check_id" to this.healthCheckId,
                "state" to this.state,
                "lat" to this.lat,
                "lng" to this.lng,
                "accuracy" to this.accuracy,
                "speed" to this.speed,
                "ignition" to this.ignition,
                "engine" to this.engine,
                "cell_data" to this.cellData,
                "hdop" to this.hdop,
                "bearing" to this.bearing,
                "address" to this.address,
                "aux_0_value" to this.aux0Value,
                "aux_1_value" to this.aux1Value,
                "aux_2_value" to this.aux2Value,
                "aux_3_value" to this.aux3Value
        )
    }
}
