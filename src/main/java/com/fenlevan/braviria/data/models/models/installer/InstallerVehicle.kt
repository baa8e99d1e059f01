/*
 * Serializable installer-side vehicle record that maps snake_case JSON keys onto mutable, mostly
 * nullable fields, with nested unit, position, command, group and journey objects. Its id resolves
 * from the record id, then the vehicle id, then 0, and its search title is the registration, which
 * together meet the two interfaces. The companion builds placeholder vehicles that carry no id,
 * either from a create request's fields or from random values.
 */
package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.interfaces.SearchableIdReferenceable
import com.fenlevan.braviria.data.models.models.Command
import com.fenlevan.braviria.data.models.models.Journey
import com.fenlevan.braviria.data.models.models.VehicleGroup
import com.fenlevan.braviria.data.models.models.VehiclePosition
import com.fenlevan.braviria.data.models.models.VehicleUnit
import com.fenlevan.braviria.data.models.models.VehicleUnitCatType
import com.fenlevan.braviria.data.models.models.serializers.InstallerFuelType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date
import kotlin.random.Random

@Serializable
class InstallerVehicle : ModelV2, SearchableIdReferenceable {
    @SerialName("id") var idValue: Long? = null
    @SerialName("vehicle_id") var vehicleId: Long? = null
    @SerialName("customer_id") var customerId: Long = 0
    /**
     * Absent keys keep these defaults, so a missing unit, dealership, fitter or install flag reads
     * as 0, while an explicit JSON null decodes to null.
     */
    @SerialName("unit_id") var unitId: Long? = 0
    @SerialName("dealership_id") var dealershipId: Long? = 0
    @SerialName("fitter_id") var fitterId: Long? = 0
    @SerialName("install_complete") var installComplete: Int? = 0
    public var timestamp: Long? = 0L
    public var installed: Long? = 0L
    public var alias: String? = null
    @SerialName("fuel_type") var fuelType: String? = null
    public var odometer: Double? = 0.0
    @SerialName("aux_0_name") var aux0Name: String? = null
    @SerialName("g_sense_number") var gSenseNumber: String? = null
    @SerialName("unit") var vehicleUnit: VehicleUnit? = null
    @SerialName("sms_number") var eWMSMSNumber: String? = null
    @SerialName("pending_commands") var pendingCommands: List<Command>? = null
    @SerialName("no_alert_start") var noAlertsModeBegin: Long? = null
    @SerialName("no_alert_end") var noAlertsModeEnd: Long? = null
    @SerialName("transport_mode_begin") var transportModeBegin: Long? = null
    @SerialName("transport_mode_end") var transportModeEnd: Long? = null
    @SerialName("garage_mode_begin") var garageModeBegin: Long? = null
    @SerialName("garage_mode_end") var garageModeEnd: Long? = null
    public var registration: String? = null
    public var make: String? = null
    public var model: String? = null
    public var colour: String? = null
    public var description: String? = null
    public var vin: String? = null
    @SerialName("privacy_mode_enabled") var privacyMode: Boolean? = null
    @SerialName("latest_position") var position: VehiclePosition? = null
    @SerialName("zero_speed_mode_enabled") var zeroSpeedMode: Boolean? = null
    var groups: List<VehicleGroup>? = null
    var journey: Journey? = null
    /**
     * Without a SerialName the JSON key is the property name itself, "lastService", in camelCase
     * unlike most keys here.
     */
    var lastService: String? = null
    @SerialName("cat_type") var unitCatType: VehicleUnitCatType? = null

    /**
     * Both immobiliser fields are also keyed by their property names.
     */
    var immobiliser: Boolean? = null
    var immobiliserState: String? = null

    /**
     * Takes idValue if set, otherwise vehicleId, otherwise 0. For example, idValue null and
     * vehicleId 42 gives 42, and when both are set idValue wins.
     */
    override val id: Long
        get() = idValue ?: vehicleId ?: 0L

    /**
     * A null registration yields an empty title rather than null.
     */
    override val searchTitle: String
        get() = registration ?: ""

    companion object {
       /**
        * Copies the request's descriptive fields, with request.color feeding colour. Fuel type
        * comes from the Petrol enum's string. No id fields are set, so id reads 0.
        */
       fun mock(request: InstallerCreateVehicleRequest): InstallerVehicle {
           return InstallerVehicle().apply {
               customerId = 0
               timestamp = Date().time
               alias = request.alias
               fuelType = InstallerFuelType.Petrol.string
               odometer = 0.0
               registration = request.registration
               make = request.make
               model = request.model
               colour = request.color
               description = request.description
               vin = request.vin

           }
       }
        /**
         * Fills every descriptive field with random numbers rendered as text. Fuel type is the
         * literal "Petrol" here rather than the enum's string.
         */
        fun mock(): InstallerVehicle {
            return InstallerVehicle().apply {
                customerId = 0
                timestamp = Date().time
                // Draws from 0 up to but excluding Int.MAX_VALUE.
                alias = Random.nextInt(0, Int.MAX_VALUE).toString()
                fuelType = "Petrol"
                odometer = 0.0
                // nextInt excludes its upper bound, so the number runs from 99 to 998. A draw of
                // 123 gives "AB123CDE".
                registration = "AB" + Random.nextInt(99, 999) + "CDE"
                make = Random.nextInt(0, 999).toString()
                model = Random.nextInt(0, 999).toString()
                colour = Random.nextInt(0, 999).toString()
                description = Random.nextInt(0, 999).toString()
                vin = Random.nextInt(0, 999).toString()
            }
        }
    }
}
