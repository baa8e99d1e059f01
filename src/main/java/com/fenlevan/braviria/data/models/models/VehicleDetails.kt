package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.models.serializers.BatteryTypeSerializer
import com.fenlevan.braviria.data.models.models.serializers.BooleanInt
import com.fenlevan.braviria.data.models.models.serializers.CommandsSerializer
import com.fenlevan.braviria.data.models.models.serializers.VehicleGroupsSerializer
import com.fenlevan.braviria.data.models.models.serializers.VehicleHealthCheckSerializer
import com.fenlevan.braviria.data.models.models.serializers.VehicleMetaSerializer
import com.fenlevan.braviria.data.models.models.serializers.VehiclePositionSerializer
import com.fenlevan.braviria.data.models.models.serializers.VehicleType
import com.fenlevan.braviria.data.models.models.serializers.VehicleUnitSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields left out of the payload keep the defaults declared here. The ids then stay 0, type stays
 * Car, and the other fields stay 0, 0.0 or null as written.
 */
@Serializable
class VehicleDetails: ModelV2 {
    //---------------------------------------------------------------------------------------------------MARK: Vehicle Summary Item
    /** The vehicle's tracker ID */
    @SerialName("id")
    var id: Long = 0

    /** The customer id */
    @SerialName("customer_id")
    var customerId: Long = 0

    /** The tracker's ID in the vehicles unit type */
    @SerialName("unit_id")
    var unitId: Long? = 0

    /** Has installation of the device been carried out and completed yet? */
    @SerialName("install_complete")
    var installComplete: Int? = 0

    /** The vehicle's timestamp, or 0 */
    @SerialName("timestamp")
    var timestamp: Long? = 0

    /** The installation timestamp for the vehicle, or 0 */
    @SerialName("installed")
    var installed: Long? = 0

    /** The vehicle's alias */
    @SerialName("alias")
    var alias: String? = null

    /** The vehicle's fuel type */
    @SerialName("fuel_type")
    var fuelType: String? = null

    /** The vehicle's odometer reading */
    @SerialName("odometer")
    var odometer: Double? = 0.0

    /** If the vehicle unit type has G-Sense, this is it's current G-Sense state */
    @SerialName("g_sense")
    var gSense: BooleanInt? = null

    /** If the vehicle unit type has G-Sense, this is it's number, if live.*/
    @SerialName("g_sense_number")
    var gSenseNumber: String? = null

    /** The vehicle's unit.*/
    @SerialName("unit")
    @Serializable(with = VehicleUnitSerializer::class)
    var vehicleUnit: VehicleUnit? = null

    //---------------------------------------------------------------------------------------------------MARK: Scorpion Produce EWM Properties
    /** Is EWM enabled for this vehicle? */
    @SerialName("ewm_enabled")
    var eWMEnabled: Boolean? = null

    /**
     * This is read from the sms_number key, not from a key with an ewm prefix.
     */
    @SerialName("sms_number")
    var eWMSMSNumber: String? = null

    //---------------------------------------------------------------------------------------------------MARK: Hardwired
    //If Hardwired
    /**The pending (if in the process of being reset) / accepted states for the vehicle If this vehicle is a scorpion device*/
    @SerialName("pending_commands")
    @Serializable(with = CommandsSerializer::class)
    var pendingCommands: List<Command>? = null

    /**null, or start time for no alerts mode.
     * Null when N/A*/
    @SerialName("no_alert_start")
    var noAlertsModeBegin: Long? = null

    /**null, or end time for no alerts mode.
     * Null when N/A*/
    @SerialName("no_alert_end")
    var noAlertsModeEnd: Long? = null

    /**null, or start time for transport mode.
     * Null when N/A*/
    @SerialName("transport_mode_begin")
    var transportModeBegin: Long? = null

    /**null, or end time for transport mode.
     * Null when N/A*/
    @SerialName("transport_mode_end")
    var transportModeEnd: Long? = null

    /**null, or start time for garage mode.
     * Null when N/A*/
    @SerialName("garage_mode_begin")
    var garageModeBegin: Long? = null

    /**null, or end time for garage mode.
     * Null when N/A*/
    @SerialName("garage_mode_end")
    var garageModeEnd: Long? = null

    /** The vehicle's registration */
    @SerialName("registration")
    var registration: String? = null

    /** The vehicle's battery type */
    @SerialName("battery_type")
    @Serializable(with = BatteryTypeSerializer::class)
    var batteryType: BatteryType? = null

    /** The vehicle's make */
    @SerialName("make")
    var make: String? = null

    /** The vehicle's model */
    @SerialName("model")
    var model: String? = null

    /** The vehicle's colour */
    @SerialName("colour")
    var colour: String? = null

    /** A description for the vehicle */
    @SerialName("description")
    var description: String? = null

    /**
     * The VIN is stored as received, with no format check.
     */
    @SerialName("vin")
    var vin: String? = null

    //---------------------------------------------------------------------------------------------------MARK: Scorpion
    /** Does this vehicle have privacy mode enabled? */
    @SerialName("privacy_mode_enabled")
    var privacyMode: Boolean? = null

    //---------------------------------------------------------------------------------------------------MARK: WL
    //----WL
    @SerialName("type")
    var type: VehicleType = VehicleType.Car

    /** The vehicle's current position */
    @SerialName("latest_position")
    @Serializable(with = VehiclePositionSerializer::class)
    var position: VehiclePosition? = null

    /** Does this vehicle have zero speed mode enabled? */
    @SerialName("zero_speed_mode_enabled")
    var zeroSpeedMode: Boolean? = null

    //---------------------------------------------------------------------------------------------------MARK: Common
    /** The vehicles groups assigned to the vehicle */
    @SerialName("groups")
    @Serializable(with = VehicleGroupsSerializer::class)
    var groups: List<VehicleGroup>? = null

    /**
     * This key is camelCase, unlike most keys in this class, and must match the payload's spelling
     * exactly.
     */
    @SerialName("avgMpg")
    var avgMPG: Double? = null

    /**
     * The key is matched exactly as written, with no case conversion.
     */
    @SerialName("co2")
    var co2: Double? = null

    /**
     * This is a camelCase key like avgMpg. The value is kept as a raw string with no parsing.
     */
    @SerialName("lastService")
    var lastService: String? = null

    /** The vehicles healthcheck */
    @SerialName("healthcheck")
    @Serializable(with = VehicleHealthCheckSerializer::class)
    var healthCheck: VehicleHealthCheck? = null

    //---------------------------------------------------------------------------------------------------MARK: WL
    //----WL
    /** The vehicle's links */
    @SerialName("links")
    var links: VehicleLinks? = null

    //---------------------------------------------------------------------------------------------------MARK: Scorpion Produce EWM Properties
    @SerialName("ewm_current_sensitivity")
    var ewmCurrentSensitivity: Int? = null;

    /**
     * This is held separately from the current sensitivity above, so the two values can differ.
     */
    @SerialName("ewm_pending_sensitivity")
    var ewmPendingSensitivity: Int? = null;

    //---------------------------------------------------------------------------------------------------MARK: VTS
    @SerialName("vts")
    var vts: VTS? = null
    
    /**
     * This field is decoded through VehicleMetaSerializer rather than the default serializer for
     * its type.
     */
    @SerialName("vehicle_meta")
    @Serializable(with = VehicleMetaSerializer::class)
    var meta: VehicleMeta? = null //Common

    // Computed Vars
    fun getName(): String {
        // Kotlin interpolates a null make or model as the text "null", so a vehicle with only a
        // model of Focus is named "null Focus". Two nulls give "null null".
        return "$make $model"
    }
    
    fun isInAlertMode(): Boolean {
        // With no position, both comparisons are against null and give false, so a vehicle without
        // a position is never in alert mode. Only the two state codes shown count.
        return position?.state == "ALM" || position?.state == "ALT"
    }
    
    /**
     * Each constant's string is the code matched by fromString. The labels below are separate
     * display text and are not used for parsing.
     */
    enum class BatteryType(val string: String) {
        LA12v("12VLA"),
        LI12v("12VLI"),
        LA6v("6VLA"),
        LA24v("24VLA");
        
        fun toLocalizedString(): String {
            // This when covers every constant with no else branch, so adding a constant fails to
            // compile until it gets a label here.
            return when (this) {
                LA12v -> "12v Lead-Acid"
                LI12v -> "12v Lithium"
                LA6v -> "6v Lead-Acid"
                LA24v -> "24v Lead-Acid"
            }
        }
        
        companion object {
            fun fromString(text: String?): BatteryType? {
                // Null, empty or whitespace-only input returns null before any search runs.
                if (text.isNullOrBlank()) return null
                // The comparison ignores case, so "12vla" and "12VLA" both give LA12v. Input that
                // matches no code also returns null.
                return values().find { it.string.equals(text, ignoreCase = true) }
            }
            
            /**
             * Matching is exact and case-sensitive, so it only accepts the labels produced by
             * toLocalizedString. Any new battery type must be added to both functions or the label
             * will no longer round-trip.
             */
            fun fromLocalizedString(text: String?): BatteryType? {
                return when (text) {
                    "12v Lead-Acid" -> LA12v
                    "12v Lithium" -> LI12v
                    "6v Lead-Acid" -> LA6v
                    "24v Lead-Acid" -> LA24v
                    else -> null
                }
            }
        }
    }
}
