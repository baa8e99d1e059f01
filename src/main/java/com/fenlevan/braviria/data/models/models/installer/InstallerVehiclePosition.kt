package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.Serializable

@Serializable
@Suppress("PropertyName")
class InstallerVehiclePosition: ModelV2 {
    var vehicleId: Long = 0
    var customerId: Long = 0
    var timestamp: String? = null
    var driverId: Long? = null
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

    // Maps the bearing onto one of 16 compass points; indices past the end fall back to north
    val direction: VehicleDirection
        get() {
            val directions = VehicleDirection.values()
            // Sectors are 22.5 degrees wide and centred on each point: 90 gives 4 (E), 45 gives
            // 2 (NE), and 349 to 359 give 16, which is past the end and falls back to north.
            val index = (bearing * 4 + 45) / 90
            return if (index >= directions.size) {
                VehicleDirection.N
            } else {
                directions[index]
            }
        }

    val status: VehicleStatus
        get() {
            // Speeds under 3 count as stopped, so small drift while parked does not report MOVING.
            return if (speed < 3) {
                if (ignition) {
                    // With ignition on while stopped, only engine value 1 means IDLE; any other
                    // value gives IGNITION.
                    if (engine == 1) {
                        VehicleStatus.IDLE
                    } else {
                        VehicleStatus.IGNITION
                    }
                } else {
                    VehicleStatus.PARKED
                }
            } else {
                VehicleStatus.MOVING
            }
        }

    enum class VehicleStatus  {
        MOVING,
        IGNITION,
        IDLE,
        PARKED
    }

    /**
     * Declaration order matters because direction indexes values() by bearing sector.
     */
    enum class VehicleDirection {
        N, NNE, NE, ENE, E, ESE, SE, SSE, S,
        SSW, SW, WSW, W, WNW, NW, NNW
    }

}
