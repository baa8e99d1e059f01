/*
 * Holds one vehicle as seen by the installer side as plain mutable fields and turns them into a
 * JSONObject for the rest of the app. Because the class is built with no arguments and passes an
 * empty JSONObject to Model, every field begins at the default declared here until a caller sets
 * it. toJSON then reads all the fields in one pass. Nested position, category, unit and group
 * objects are serialized through their own toJSON methods. searchTitle exposes the registration to
 * search.
 */
package com.fenlevan.braviria.data.models.installer

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.interfaces.SearchableIdReferenceable
import com.fenlevan.braviria.data.models.models.Command
import com.fenlevan.braviria.data.models.Journey
import com.fenlevan.braviria.data.models.Vehicle.VehicleGroup
import com.fenlevan.braviria.data.models.VehiclePosition
import com.fenlevan.braviria.data.models.VehicleUnit
import com.fenlevan.braviria.data.models.VehicleUnitCatType
import com.fenlevan.braviria.data.models.util.jsonOf
import org.json.JSONArray
import org.json.JSONObject

class InstallerVehicle() : Model(JSONObject()), SearchableIdReferenceable {

    /**
     * Implements the id required by SearchableIdReferenceable and stays 0 until assigned.
     */
    override var id: Long = 0

    var unitId: Int? = null

    var dealershipId: Int? = null

    var fitterId: Int? = null

    /**
     * Unlike most nullable fields here, this starts at 0 rather than null, so toJSON emits 0 for a
     * vehicle whose install flag was never set.
     */
    var installComplete: Int? = 0

    var timestamp: Long? = null

    var installed: Long? = null

    var odometer: Double? = null

    var customerId: Int = 0

    var alias: String? = null

    var fuelType: String? = null

    var aux0Name: String? = null

    var gSenseNumber: String? = null

    var registration: String? = null

    var make: String? = null

    var model: String? = null

    var colour: String? = null

    var description: String? = null

    var noAlertsModeBegin: Long? = null

    var noAlertsModeEnd: Long? = null

    var transportModeBegin: Long? = null

    var transportModeEnd: Long? = null

    var garageModeBegin: Long? = null

    var garageModeEnd: Long? = null

    var vin: String? = null

    var eWMSMSNumber: String? = null

    /**
     * Both mode flags start as false rather than null, so their serialized values are false by
     * default.
     */
    var privacyMode: Boolean? = false

    var zeroSpeedMode: Boolean? = false

    var position: VehiclePosition? = null

    var journey: Journey? = null

    var groups: List<VehicleGroup>? = null

    var pendingCommands: List<Command>? = null

    var vehicleUnit: VehicleUnit? = null

    var avgMPG: Double? = null

    var co2: Double? = null

    var lastService: String? = null

    var unitCatType: VehicleUnitCatType? = null

    var immobiliser: Boolean? = null

    var immobiliserState: String? = null

    override val searchTitle: String get() {
        // A missing registration becomes an empty string, so search never receives null.
        return if (registration != null) registration!! else ""
    }

    override fun toJSON(): JSONObject {
        // Several keys differ from the property names, for example noAlertsModeBegin becomes
        // "no_alert_start" and eWMSMSNumber becomes "sms_number". A few keys stay camelCase, so
        // renaming a key changes what consumers of this JSON receive.
        return jsonOf(
            "customer_id" to customerId,
            "id" to id,
            "unit_id" to unitId,
            "dealership_id" to dealershipId,
            "fitter_id" to fitterId,
            "install_complete" to installComplete,
            "timestamp" to timestamp,
            "installed" to installed,
            "alias" to alias,
            "fuel_type" to fuelType,
            "odometer" to odometer,
            "aux_0_name" to aux0Name,
            "g_sense_number" to gSenseNumber,
            "registration" to registration,
            "make" to make,
            "model" to model,
            "colour" to colour,
            "description" to description,
            "transport_mode_begin" to transportModeBegin,
            "transport_mode_end" to transportModeEnd,
            "no_alert_start" to noAlertsModeBegin,
            "no_alert_end" to noAlertsModeEnd,
            "garage_mode_begin" to garageModeBegin,
            "garage_mode_end" to garageModeEnd,
            "privacy_mode_enabled" to privacyMode,
            "zero_speed_mode_enabled" to zeroSpeedMode,
            "vin" to vin,
            "sms_number" to eWMSMSNumber,
            "latest_position" to position?.toJSON(),
            "groups" to (groups?.let { theGroups ->
                JSONArray().also { jsonArray ->
                    try {
                        // map is used only to append each group's JSON in list order. If one
                        // group's toJSON throws, the groups already appended stay and the rest are
                        // dropped.
                        theGroups.map { group ->
                            jsonArray.put(group.toJSON())
                        }
                    } catch (e: Exception) {
                        // The exception is printed and not rethrown, so toJSON still returns with
                        // a partial groups array. A null groups list serializes as an empty array,
                        // not null.
                        e.printStackTrace()
                    }
                }
            } ?: JSONArray()),
            "avgMpg" to avgMPG,
            "co2" to co2,
            "lastService" to lastService,
            "cat_type" to unitCatType?.toJSON(),
            "unit" to vehicleUnit?.toJSON(),
            "immobiliser" to immobiliser,
            "immobiliserState" to immobiliserState
        )
    }

}
