/*
 * Holds one alert event as a kotlinx.serialization model, mapping snake_case JSON keys to
 * properties and handing the nested alert and vehicle objects to their own custom serializers.
 * Every property has a default, so keys missing from the input keep those defaults.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.models.serializers.AlertEventVehicleSerializer
import com.fenlevan.braviria.data.models.models.serializers.AlertSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/*
Alert Events for V2
 */
@Serializable
class AlertEvent (
    @SerialName("alert_event_id")
    var id: Long = 0,
    @SerialName("alert_id")
    var alertId: Long = 0,
    @SerialName("customer_id")
    var customerId: Long = 0,
    var timestamp: Long? = 0L,
    @SerialName("mark_read")
    var markRead: Boolean? = false,
    @SerialName("alert_idle_limit")
    var idle: String? = null,
    @SerialName("alert_engine_limit")
    var engineHours: String? = null,
    @SerialName("road_speed")
    var roadSpeed: Double? = null,
    @SerialName("driver_speed")
    var driverSpeed: Double? = null,
    @SerialName("alert_name")
    var name: String? = null,
    @Serializable(with = AlertSerializer::class)
    var alert: Alert? = null,
    @Serializable(with = AlertEventVehicleSerializer::class)
    var vehicle: AlertEventVehicle? = null
): ModelV2 {
    /*
    Determine the AlertType for this AlertEvent from the Alert param
    @return: Alert.AlertType matching alert.type
     */
    fun getAlertType(): Alert.AlertType? {
        // When alert is absent, fromString receives null and decides the result itself. Nothing is
        // cached, so replacing alert changes the next call's answer.
        return Alert.AlertType.fromString(alert?.type)
    }
}
