/*
 * Models a tracked vehicle as mutable properties that the JSON constructor fills from a JSONObject
 * and that toJSON writes back under matching snake_case keys. The nested enums turn raw wire
 * values into typed states, with a fallback for null or unknown input, and toJSON turns them back
 * into wire values. Each nested data class has a JSON constructor that asserts its required keys,
 * so a missing key throws instead of producing a partial object. Parcelling also goes through
 * JSON: the companion Parceler writes toJSON's text and rebuilds the vehicle with the JSON
 * constructor.
 */
package com.fenlevan.braviria.data.models

import android.os.Parcel
import android.os.Parcelable
import com.fenlevan.braviria.data.models.interfaces.IdReferenceable
import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.models.Command
import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.data.models.util.valueOf
import com.fenlevan.braviria.data.util.getBooleanOrNull as safeBool
import com.fenlevan.braviria.data.util.getIntOrNull as safeInt
import com.fenlevan.braviria.data.util.getLongOrNull
import com.fenlevan.braviria.data.util.getStringOrNull as safeString
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

/**
 * Only id is a primary-constructor property and everything else is a body var, so the generated
 * equals, hashCode and copy of this data class compare and copy id alone. Model is given an empty
 * JSONObject, not the parsed one.
 */
@Parcelize
data class Vehicle(
    override var id: Long = 0
) : Model(JSONObject()), Searchable, IdReferenceable, Parcelable {

    /**
     * string holds the wire code read from and written to "battery_type", while toString gives a
     * display label; e.g. LI12v has string "12VLI" and prints as "12v Lithium".
     */
    enum class BatteryType(val string: String) {
        LA12v("12VLA"),
        LI12v("12VLI"),
        LA6v("6VLA");

        override fun toString(): String {
            return when (this) {
                LA12v -> "12v Lead-Acid"
                LI12v -> "12v Lithium"
                LA6v -> "6v Lead-Acid"
            }
        }

        companion object {
            /**
             * Matches the wire code case-insensitively, so "12vli" gives LI12v. first throws
             * NoSuchElementException when nothing matches, and the catch turns that into null, the
             * same result as null or blank input.
             */
            fun fromString(string: String?): BatteryType? {
                if (string.isNullOrBlank()) return null

                return try {
                    values().first {
                        it.string.equals(string, ignoreCase = true)
                    }
                } catch (_: Exception) {
                    null
                }
            }
        }
    }

    @Parcelize
    data class VehicleUnitCatType private constructor (
        val catName: String,
        val connected: Boolean,
        val name: String,
        val skuRef: Int,
        override val id: Long = Long.IdPlaceholder,
        val catId: Int = Int.IdPlaceholder
    ) : Model(JSONObject()), IdReferenceable, Parcelable {
        /**
         * Every key is required: if a getter returns null, the !! throws NullPointerException, so
         * an object missing any of the six keys fails to construct. toJSON writes the same six
         * keys back.
         */
        constructor(json: JSONObject): this (
            catName = json.safeString("cat_name")!!,
            connected = json.safeBool("connected")!!,
            name = json.safeString("name")!!,
            skuRef = json.safeInt("sku_ref")!!,
            id = json.getLongOrNull("id")!!,
            catId = json.safeInt("cat_id")!!,
        )

        override fun toJSON(): JSONObject {
            return JSONObject().also {
                it.put("cat_name", catName)
                it.put("connected", connected)
                it.put("name", name)
                it.put("sku_ref", skuRef)
                it.put("id", id)
                it.put("cat_id", catId)
            }
        }
    }

    @Parcelize
    data class VehicleGroup private constructor (
        val customerId: Int,
        val description: String?,
        val groupName: String,
        val id: Int,
        val o: Int
    ) : Model(JSONObject()), Parcelable {
        /**
         * Only description may be absent; the other four keys are asserted with !! and throw when
         * missing.
         */
        constructor(json: JSONObject) : this (
            customerId = json.safeInt("customer_id")!!,
            description = json.safeString("description"),
            groupName = json.safeString("group_name")!!,
            id = json.safeInt("id")!!,
            o = json.safeInt("o")!!
        )

        /**
         * description is put even when null, and JSONObject.put with a null value removes the key,
         * so a null description is simply left out of the output.
         */
        override fun toJSON(): JSONObject {
            return JSONObject().also {
                it.put("customer_id", customerId)
                it.put("description", description)
                it.put("group_name", groupName)
                it.put("id", id)
                it.put("o", o)
            }
        }
    }

    enum class VehicleType(val string: String) {
        CAR("Car"),
        BIKE("Bike"),
        HGV("HGV"),
        VAN("Van");

        companion object {
            /**
             * Null, blank and unknown input all fall back to CAR, so the result is never null;
             * e.g. "hgv" gives HGV and "Truck" gives CAR.
             */
            fun fromString(string: String?): VehicleType {
                if (string.isNullOrBlank()) return CAR

                return values().firstOrNull { it.string.equals(string, ignoreCase = true) } ?: CAR
            }
        }
    }

    @Parcelize
    data class VehicleUnit private constructor(
        val customerId: Int,
        val description: String?,
        val immobiliser: Boolean,
        val simCard: String,
        val sn: String,
        val skuId: Int,
        val unitName: String
    ) : Model(JSONObject()), Parcelable {
        /**
         * Every key except description is required; a missing "simcard" or "sn", for instance,
         * makes the !! throw.
         */
        constructor(json: JSONObject): this (
            customerId = json.safeInt("customer_id")!!,
            description = json.safeString("description"),
            immobiliser = json.safeBool("immobiliser")!!,
            simCard = json.safeString("simcard")!!,
            sn = json.safeString("sn")!!,
            skuId = json.safeInt("sku_id")!!,
            unitName = json.safeString("unit_name")!!
        )

        override fun toJSON(): JSONObject {
            return JSONObject().also {
                it.put("customer_id", customerId)
                it.put("description", description)
                it.put("immobiliser", immobiliser)
                it.put("simcard", simCard)
                it.put("sn", sn)
                it.put("sku_id", skuId)
                it.put("unit_name", unitName)
            }
        }
    }

    enum class GSense(val value: Int?) {
        NOTINSTALLED(null),
        ACTIVE(1),
        INACTIVE(0);

        companion object {
            /**
             * 1 gives ACTIVE and 0 gives INACTIVE, while null or any other number, such as 2,
             * gives NOTINSTALLED, whose null value is what toJSON writes back for "g_sense".
             */
            fun fromInt(int: Int?): GSense {
                if (int == null) return NOTINSTALLED

                return values().firstOrNull { it.value == int } ?: NOTINSTALLED
            }
        }
    }

    enum class EWM(val value: Boolean?) {
        NOTINSTALLED(null),
        ACTIVE(true),
        INACTIVE(false);

        companion object {
            fun fromBoolean(value: Boolean?): EWM {
                // NOTINSTALLED's value is null, so a null input matches it directly; with null,
                // true and false each matching one entry, the fallback is never reached.
                return values().firstOrNull { it.value == value } ?: NOTINSTALLED
            }
        }
    }

    /**
     * Defaults to 0 both here and when "customer_id" is absent from the JSON, unlike the nullable
     * ids below.
     */
    var customerId: Int = 0
    var alias: String? = null
    var aux0Name: String? = null
    var batteryType: BatteryType? = null
    var colour: String? = null
    var dealershipId: Int? = null
    var description: String? = null
    var eWMEnabled: EWM = EWM.NOTINSTALLED
    var eWMSMSNumber: String? = null // "sms_number"
    var fitterId: Int? = null
    var fuelType: String? = null
    var garageModeBegin: Long? = null
    var garageModeEnd: Long? = null
    var gSense: GSense = GSense.NOTINSTALLED
    var gSenseNumber: String? = null // "g_sense_number"
    var installComplete: Int? = null
    var installed: Long? = null
    var journey: Journey? = null
    var make: String? = null
    var model: String? = null
    var noAlertsModeBegin: Long? = null
    var noAlertsModeEnd: Long? = null
    var odometer: Double? = null
    var position: VehiclePosition? = null
    var privacyMode: Boolean? = null
    var registration: String? = null
    var timestamp: Long? = null
    var transportModeBegin: Long? = null
    var transportModeEnd: Long? = null
    /**
     * Never null, because VehicleType.fromString falls back to CAR.
     */
    var type: VehicleType = VehicleType.CAR
    var unitId: Int? = null
    var vin: String? = null
    var zeroSpeedMode: Boolean? = null
    var groups: List<VehicleGroup>? = null
    var pendingCommands: List<Command>? = null
    /**
     * Typed with the package-level VehicleUnit, not the nested VehicleUnit class declared above,
     * so the "unit" key is read and written through that type.
     */
    var vehicleUnit: com.fenlevan.braviria.data.models.VehicleUnit? = null
    var avgMPG: Double? = null
    var co2: Double? = null
    var lastService: String? = null
    var unitCatType: VehicleUnitCatType? = null
    var immobiliser: Boolean? = null
    var immobiliserState: String? = null
    var healthCheck: VehicleHealthCheck? = null

    /**
     * Passes the "id" value, or 0 when absent, to the primary constructor, then fills each body
     * property from its key. Enum fields go through their fromX helpers, so missing values land on
     * NOTINSTALLED, CAR or null instead of failing. Several keys differ from property names, e.g.
     * noAlertsModeBegin reads "no_alert_start" and position reads "latest_position".
     */
    constructor(json: JSONObject) : this(json.valueOf<Long>("id") ?: 0) {
        customerId = json.valueOf<Int>("customer_id") ?: 0
        unitId = json.valueOf<Int>("unit_id")
        dealershipId = json.valueOf<Int>("dealership_id")
        fitterId = json.valueOf<Int>("fitter_id")
        installComplete = json.valueOf<Int>("install_complete")
        gSense = GSense.fromInt(json.valueOf<Int>("g_sense"))
        timestamp = json.valueOf<Long>("timestamp")
        installed = json.valueOf<Long>("installed")
        alias = json.valueOf<String>("alias")
        fuelType = json.valueOf<String>("fuel_type")
        odometer = json.valueOf<Double>("odometer")
        aux0Name = json.valueOf<String>("aux_0_name")
        gSenseNumber = json.valueOf<String>("g_sense_number")
        registration = json.valueOf<String>("registration")
        make = json.valueOf<String>("make")
        batteryType = BatteryType.fromString(json.valueOf<String>("battery_type"))
        model = json.valueOf<String>("model")
        colour = json.valueOf<String>("colour")
        description = json.valueOf<String>("description")
        transportModeBegin = json.valueOf<Long>("transport_mode_begin")
        transportModeEnd = json.valueOf<Long>("transport_mode_end")
        noAlertsModeBegin = json.valueOf<Long>("no_alert_start")
        noAlertsModeEnd = json.valueOf<Long>("no_alert_end")
        garageModeBegin = json.valueOf<Long>("garage_mode_begin")
        garageModeEnd = json.valueOf<Long>("garage_mode_end")
        vin = json.valueOf<String>("vin")
        type = VehicleType.fromString(json.valueOf<String>("type"))
        eWMSMSNumber = json.valueOf<String>("sms_number")
        eWMEnabled = EWM.fromBoolean(json.valueOf<Boolean>("ewm_enabled"))
        privacyMode = json.valueOf<Boolean>("privacy_mode_enabled")
        zeroSpeedMode = json.valueOf<Boolean>("zero_speed_mode_enabled")
        position = json.valueOf<VehiclePosition>("latest_position")
        groups = json.valueOf<List<VehicleGroup>>("groups")
        pendingCommands = json.valueOf<List<Command>>("pending_commands")
        vehicleUnit = json.valueOf<com.fenlevan.braviria.data.models.VehicleUnit>("unit")
        avgMPG = json.valueOf<Double>("avgMpg")
        co2 = json.valueOf<Double>("co2")
        lastService = json.valueOf<String>("lastService")
        unitCatType = json.valueOf<VehicleUnitCatType>("cat_type")
        immobiliser = json.valueOf<Boolean>("immobiliser")
        immobiliserState = json.valueOf<String>("immobiliserState")
        healthCheck = json.valueOf<VehicleHealthCheck>("healthcheck")
    }

    /**
     * String templates print null as the text null, so make "Ford" with no model gives "Ford
     * null".
     */
    val name: String
        get() = "$make $model"

    val isInAlertMode: Boolean
        get() {
            // True only for the two listed position states; with no position both safe calls yield
            // null and the result is false.
            return position?.state == "ALM" || position?.state == "ALT"
        }

    override val searchTitle: String
        get() = if (alias.isNullOrBlank()) "$name - $registration" else "$alias - $registration"

    fun isCommandPending(): Boolean {
        // Looks only at the first pending command named "EWM"; no command list, no such command,
        // or a null pending flag all give false.
        val ewmCommand = pendingCommands?.find { it.name == "EWM" } ?: return false
        return ewmCommand.pending ?: false
    }

    override fun toJSON(): JSONObject {
        // type is passed as an enum value, not its string field, unlike gSense, eWMEnabled and
        // batteryType which send their wire values.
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
            "g_sense" to gSense.value,
            "g_sense_number" to gSenseNumber,
            "registration" to registration,
            "make" to make,
            "battery_type" to batteryType?.string,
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
            "type" to type,
            "ewm_enabled" to eWMEnabled.value,
            "sms_number" to eWMSMSNumber,
            "latest_position" to position?.toJSON(),
            "groups" to (groups?.let { vgs ->
                JSONArray().also { array ->
                    try {
                        // A null groups list is written as an empty JSONArray. An exception from
                        // one group's toJSON stops the loop, but groups already put stay in the
                        // array and the rest of the vehicle is still serialised.
                        vgs.forEach { array.put(it.toJSON()) }
                    } catch (e: Exception) {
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
            "healthcheck" to healthCheck?.toJSON(),
            "immobiliserState" to immobiliserState
        )
    }

    // Only id is a constructor property, so the parcel carries the whole vehicle as its JSON and
    // reads it back through the JSON constructor.
    companion object : Parceler<Vehicle> {
        /**
         * Writes the whole JSON text as one string, so create must read it back with a single
         * readString call in the same order.
         */
        override fun Vehicle.write(parcel: Parcel, flags: Int) = parcel.writeString(toJSON().toString())

        /**
         * readString()!! throws if the parcel holds a null string. Properties the JSON constructor
         * reads but toJSON does not write come back as their defaults after a parcel round trip.
         */
        override fun create(parcel: Parcel) = Vehicle(JSONObject(parcel.readString()!!))
    }

}
