/*
 * Builds an alert event from a JSONObject during construction, copying top-level fields and the
 * nested vehicle object into mutable properties.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.util.valueOf as getValueOrNull
import org.json.JSONObject

class AlertEvent(json: JSONObject):Model(json) {
    override fun toJSON(): JSONObject? {
        return null
    }

    var id: Int = 0

    var alertId: Int = 0
    var vehicleId = 0
    var vehicleRegistration: String? = null
    var vehicleAlias: String? = null
    var customerId: Int = 0

    var markRead: Boolean = false
    /**
     * Defaults to 0, but init always overwrites it with the timestamp lookup, which may be null.
     */
    var timestamp: Long? = 0

    var idle: String? = null
    var engineHours: String? = null
    var auxId: String? = null

    var roadSpeed: Double? = null
    var driverSpeed: Double? = null

    var alert: Alert

    init {
        // Fields read with !! throw NullPointerException when the lookup yields null, so
        // alert_event_id, alert_id, customer_id, vehicle, vehicle id, mark_read and alert are
        // required, while the others may stay null.
        this.id = json.getValueOrNull("alert_event_id")!!
        this.alertId = json.getValueOrNull("alert_id")!!
        this.customerId = json.getValueOrNull("customer_id")!!

        // Vehicle id, alias and registration come from the nested vehicle object, not the event's
        // top level.
        val vehicleJson = json.getValueOrNull<JSONObject>("vehicle")!!
        this.vehicleId = vehicleJson.getValueOrNull("id")!!
        this.vehicleAlias = vehicleJson.getValueOrNull("alias")
        this.vehicleRegistration = vehicleJson.getValueOrNull("registration")

        this.timestamp = json.getValueOrNull("timestamp")
        this.markRead = json.getValueOrNull("mark_read")!!
        this.idle = json.getValueOrNull("idle")
        this.engineHours = json.getValueOrNull("engine_hours")
        this.auxId = json.getValueOrNull("aux_id")
        this.roadSpeed = json.getValueOrNull("road_speed")
        this.driverSpeed = json.getValueOrNull("driver_speed")

        this.alert = json.getValueOrNull("alert")!!

    }
}
