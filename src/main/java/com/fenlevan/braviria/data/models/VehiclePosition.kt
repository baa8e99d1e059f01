/*
 * Turns one vehicle position record from a JSONObject into typed properties, derives a compass
 * direction and a movement status from them, and writes the same keys back out. The init block
 * reads every key through valueOf. For keys read with !!, a null from valueOf throws a
 * NullPointerException during construction. Keys guarded by has become null when they are absent.
 * direction and status are recomputed on every read, so they always reflect the stored bearing,
 * speed, ignition and engine.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.data.models.util.valueOf
import org.json.JSONObject

class VehiclePosition constructor(json: JSONObject) : Model(json) {

    var vehicleId: Int
        private set

    var customerId: Int
        private set

    /**
     * The 0L default never survives construction, because init replaces it with null or the parsed
     * value.
     */
    var timestamp: Long? = 0L
        private set

    var driverId: Int? = null
        private set

    var healthCheckId: Int
        private set

    var state: String? = null
        private set

    var gpsType: Int
        private set

    var gpsSatellites: Int
        private set

    var lat: Double
        private set

    var lng: Double
        private set

    var accuracy: Int
        private set

    var speed: Double
        private set

    var ignition: Boolean
        private set

    var engine: Int
        private set

    var cellData: String? = null
        private set

    var hdop: Double
        private set

    var bearing: Int
        private set

    var address: String? = null
        private set

    /**
     * Unlike the other properties, these four have public setters, so callers can change them
     * after parsing, and toJSON writes whatever they hold at that time.
     */
    var aux0Value: Int? = null
    var aux1Value: Int? = null
    var aux2Value: Int? = null
    var aux3Value: Int? = null

    init {
        vehicleId = json.valueOf<Int>("vehicle_id")!!
        customerId = json.valueOf<Int>("customer_id")!!
        timestamp = if (!json.has("timestamp")) null else json.valueOf<Long>("timestamp")
        driverId = if (!json.has("driver_id")) null else json.valueOf<Int>("driver_id")
        healthCheckId = json.valueOf<Int>("health_check_id")!!
        state = if (!json.has("state")) null else json.valueOf<String>("state")
        gpsType = json.valueOf<Int>("gps_type")!!
        gpsSatellites = json.valueOf<Int>("gps_satellites")!!
        lat = json.valueOf<Double>("lat")!!
        lng = json.valueOf<Double>("lng")!!
        accuracy = json.valueOf<Int>("accuracy")!!
        speed = json.valueOf<Double>("speed")!!
        // ignition is the only non-null property that falls back to a default (false) instead of
        // throwing when valueOf returns null.
        ignition = json.valueOf<Boolean>("ignition") ?: false
        engine = json.valueOf<Int>("engine")!!
        cellData = if (!json.has("cell_data")) null else json.valueOf<String>("cell_data")
        hdop = json.valueOf<Double>("hdop")!!
        bearing = json.valueOf<Int>("bearing")!!
        address = if (!json.has("address")) null else json.valueOf<String>("address")
        aux0Value = if (!json.has("aux_0_value")) null else json.valueOf<Int>("aux_0_value")
        aux1Value = if (!json.has("aux_1_value")) null else json.valueOf<Int>("aux_1_value")
        aux2Value = if (!json.has("aux_2_value")) null else json.valueOf<Int>("aux_2_value")
        aux3Value = if (!json.has("aux_3_value")) null else json.valueOf<Int>("aux_3_value")
    }

    // Each direction spans 22.5 degrees centred on its point; indices past the last one wrap back to north.
    val direction: VehicleDirection
        get() = VehicleDirection.values().let { directions ->
            val index = ((this.bearing + 11.25) / 22.5).toInt()
            // Example: bearing 100 gives (111.25 / 22.5).toInt() = 4, which is E. Bearing 350
            // gives 16, which is past NNW and wraps to N.
            directions[if (index >= directions.size) 0 else index]
        }
    /**
     * A speed below 1 counts as stopped. Stopped with ignition off is PARKED. With ignition on,
     * engine 1 gives IDLE and any other engine value gives IGNITION. For example, speed 0.4,
     * ignition true and engine 0 give IGNITION.
     */
    val status: VehicleStatus
        get() = if (speed < 1) {
            if (ignition) {
                if (engine == 1) VehicleStatus.IDLE
                else VehicleStatus.IGNITION
            } else {
                VehicleStatus.PARKED
            }
        } else
            VehicleStatus.MOVING

    /**
     * direction indexes values() by position, so these entries must stay clockwise from north in
     * 22.5-degree steps. Reordering or inserting entries changes the mapping.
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
     * Mirrors the key names read in init, including the nullable ones, which are passed through
     * even when they hold null.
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
