/*
 * Describes a tracked vehicle as decoded from or encoded to JSON with kotlinx.serialization, with
 * snake_case keys mapped by SerialName and defaults filling any absent key. Derived read-only
 * properties build display text and alert status from the stored fields, and the nested
 * BatteryType enum converts between readable labels and its constants.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.IdReferenceable
import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.fenlevan.braviria.data.models.models.serializers.BooleanInt
import com.fenlevan.braviria.data.models.models.serializers.VehicleType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Vehicle(
    override var id: Long = 0,
    @SerialName("customer_id") var customerId: Long = 0,
    @SerialName("unit_id") var unitId: Long? = null,
    var timestamp: Long? = null,
    var alias: String? = null,
    var registration: String? = null,
    var make: String? = null,
    var model: String? = null,
    var type: VehicleType? = VehicleType.Car,
    @SerialName("g_sense") var gSense: BooleanInt? = null,
    @SerialName("garage_mode") var garageMode: Boolean? = null,
    @SerialName("transport_mode") var transportMode: Boolean? = null,
    @SerialName("no_alert_mode") var noAlertsMode: Boolean? = null,
    @SerialName("ewm_enabled") var ewmEnabled: Boolean? = null,
    @SerialName("sub_expired") var subscriptionExpired: Boolean? = null,
    @SerialName("sub_end") var subscriptionEnd: Long? = null,
    @SerialName("sub_length") var length: Int? = null,
    @SerialName("healthcheck_received_at") var healthCheckTimestamp: Long? = null,
    @SerialName("healthcheck_vehicle_battery_voltage") var healthCheckVoltage: Double? = null,
    var groups: List<Long>? = null,
    @SerialName("privacy_mode") var privacyMode: Boolean? = null,
    @SerialName("zero_speed_mode") var zeroSpeedMode: Boolean? = null,
    var state: String? = null,
    var lat: Double? = null,
    var lng: Double? = null,
    var speed: Double? = null,
    var ignition: Boolean? = null,
    var engine: BooleanInt? = null,
    var bearing: Int? = null,
    var links: VehicleLinks? = null,
) : ModelV2, Searchable, IdReferenceable {

    // Built by string templates, so a null make or model appears as the text "null", e.g. make
    // "Ford" with no model gives "Ford null".
    val name: String get() = "${make} ${model}"
    // Matches only the exact, case-sensitive codes "ALM" and "ALT"; a null state gives false.
    val isInAlertMode: Boolean get() = state == "ALM" || state == "ALT"

    override val searchTitle: String
        get() {
            // A blank alias such as "  " counts as missing, so the make and model are used
            // instead; a null registration is appended as "null".
            return if (alias.isNullOrBlank()) {
                name + " - " + registration
            } else {
                alias + " - " + registration
            }
        }

    enum class BatteryType(val string: String) {
        LA12v("12VLA"),
        LI12v("12VLI"),
        LA6v("6VLA"),
        LA24v("24VLA");

        /**
         * Gives a readable label, while the constructor value in string holds a compact code.
         */
        override fun toString(): String {
            return when (this) {
                LA12v -> "12v Lead-Acid"
                LI12v -> "12v Lithium"
                LA6v -> "6v Lead-Acid"
                LA24v -> "24v Lead-Acid"
            }
        }

        companion object {
            fun fromString(text: String?): BatteryType? {
                return if (text.isNullOrBlank()) {
                    null
                } else {
                    // Compares against the readable labels from toString, ignoring case, not
                    // against the code in string: "12v lithium" gives LI12v while "12VLI" gives
                    // null, as does any unmatched text.
                    values().find { it.toString().equals(text, true) }
                }
            }
        }

    }
}
