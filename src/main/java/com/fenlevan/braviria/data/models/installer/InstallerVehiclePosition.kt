/*
 * Turns one vehicle position record from a JSONObject into typed fields, derives a coarse status
 * and a 16-point compass direction from them, and writes the record back out as JSON. The init
 * block reads every key through readValue, which yields null for an absent or unreadable value;
 * fields assigned with `!!` are therefore mandatory, and a null there throws during construction.
 * Input keys are camelCase while toJSON writes snake_case keys. gpsType and gpsSatellites are read
 * but not written out.
 */
package com.fenlevan.braviria.data.models.installer

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.data.util.getBooleanOrNull
import com.fenlevan.braviria.data.util.getDoubleOrNull
import com.fenlevan.braviria.data.util.getIntOrNull
import com.fenlevan.braviria.data.util.getStringOrNull
import org.json.JSONObject

class InstallerVehiclePosition(json: JSONObject) : Model(json) {

    private var vehicleId: Int = 0
    private var timestamp: String? = null
    private var customerId: Int = 0
    private var driverId: Int? = null
    private var healthCheckId: Int = 0
    private var state: String? = null
    private var gpsType: Int = 0
    private var gpsSatellites: Int = 0
    private var lat: Double = 0.0
    private var lng: Double = 0.0
    private var accuracy: Int = 0
    private var speed: Double = 0.0
    private var ignition: Boolean = false
    private var engine: Int = 0
    private var cellData: String? = null
    private var hdop: Double = 0.0
    private var bearing: Int = 0
    private var address: String? = null
    private var aux0Value: Int? = null
    private var aux1Value: Int? = null
    private var aux2Value: Int? = null
    private var aux3Value: Int? = null

    init {
        // A missing or unreadable required key makes readValue return null, so this `!!` throws a
        // NullPointerException and the whole object fails to construct.
        vehicleId = readValue(json, "vehicleId", JSONObject::getIntOrNull)!!
        timestamp = readValue(json, "timestamp", JSONObject::getStringOrNull)
        customerId = readValue(json, "customerId", JSONObject::getIntOrNull)!!
        // Fields assigned without `!!` are optional and stay null when the key is absent or its
        // read fails.
        driverId = readValue(json, "driverId", JSONObject::getIntOrNull)
        healthCheckId = readValue(json, "healthCheckId", JSONObject::getIntOrNull)!!
        state = readValue(json, "state", JSONObject::getStringOrNull)
        gpsType = readValue(json, "gpsType", JSONObject::getIntOrNull)!!
        gpsSatellites = readValue(json, "gpsSatellites", JSONObject::getIntOrNull)!!
        lat = readValue(json, "lat", JSONObject::getDoubleOrNull)!!
        lng = readValue(json, "lng", JSONObject::getDoubleOrNull)!!
        accuracy = readValue(json, "accuracy", JSONObject::getIntOrNull)!!
        speed = readValue(json, "speed", JSONObject::getDoubleOrNull)!!
        ignition = readValue(json, "ignition", JSONObject::getBooleanOrNull)!!
        engine = readValue(json, "engine", JSONObject::getIntOrNull)!!
        cellData = readValue(json, "cellData", JSONObject::getStringOrNull)
        hdop = readValue(json, "hdop", JSONObject::getDoubleOrNull)!!
        bearing = readValue(json, "bearing", JSONObject::getIntOrNull)!!
        address = readValue(json, "address", JSONObject::getStringOrNull)
        aux0Value = readValue(json, "aux0Value", JSONObject::getIntOrNull)
        aux1Value = readValue(json, "aux1Value", JSONObject::getIntOrNull)
        aux2Value = readValue(json, "aux2Value", JSONObject::getIntOrNull)
        aux3Value = readValue(json, "aux3Value", JSONObject::getIntOrNull)
    }

    // Returns null when the key is absent; on a read failure logs the type and key and returns null.
    private inline fun <reified T : Any> readValue(
        json: JSONObject,
        key: String,
        read: JSONObject.(String) -> T?
    ): T? {
        // Checking `has` first means an absent key never reaches the reader, so only an actual
        // read failure gets logged.
        if (!json.has(key)) return null
        return try {
            json.read(key)
        } catch (e: Exception) {
            // Because T is reified, the log names the expected boxed type, for example
            // java.lang.Integer rather than the primitive int.
            println("Error on " + T::class.javaObjectType.name + ", " + key)
            e.printStackTrace()
            null
        }
    }

    /**
     * getDirection picks an entry by its position in values(), so the entries must stay in
     * clockwise order from N in 22.5-degree steps.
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

    fun getStatus():VehicleStatus {
        // Any speed below 1.0 counts as stationary. In that case, ignition off gives PARKED, and
        // ignition on gives IDLE only when engine is exactly 1, otherwise IGNITION. For example,
        // speed 0.5 with ignition true and engine 0 gives IGNITION. A speed of 1.0 or more gives
        // MOVING whatever the ignition state.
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
     * Maps the bearing to one of 16 sectors of 22.5 degrees centred on each point, so bearing 90
     * gives index 4 (E) and 45 gives 2 (NE). Bearings from 349 up give index 16, past the last
     * entry, and wrap to N.
     */
    fun getDirection():VehicleDirection {
        val dirsList = VehicleDirection.values()
        // Integer division here rounds bearing / 22.5 to the nearest sector. For example, 11 gives
        // 89 / 90 = 0 (N), while 12 gives 93 / 90 = 1 (NNE).
        val index = (bearing * 4 + 45) / 90
        return dirsList[if (index >= dirsList.size) 0 else index]
    }

    override fun toJSON(): JSONObject {
        // Nullable fields are passed through as null values, so how they appear in the output
        // depends on jsonOf.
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
