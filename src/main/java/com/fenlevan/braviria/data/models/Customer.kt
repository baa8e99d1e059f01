/*
 * Holds one customer record parsed from a JSON object and writes it back out as JSON. The
 * constructor reads each field by its snake_case key, fails fast when a required number is
 * missing, and turns an optional vehicle group array into VehicleGroup objects. toJSON maps the
 * same keys back from the current field values.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.models.interfaces.IdReferenceable
import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.Vehicle.VehicleGroup
import com.fenlevan.braviria.data.util.getBooleanOrNull
import com.fenlevan.braviria.data.util.getIntOrNull
import com.fenlevan.braviria.data.util.getJSONArrayOrNull
import com.fenlevan.braviria.data.util.getLongOrNull
import com.fenlevan.braviria.data.util.getStringOrNull
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.data.util.toList

import java.io.Serializable

import org.json.JSONObject

class Customer : Model, Serializable, IdReferenceable {
    override var id: Long
    /**
     * The constructor never fills this and toJSON does not write it, so it stays null unless
     * assigned after construction.
     */
    var vehicles: List<Vehicle>? = null
    var showMapSpeed: Boolean = true
    var dealershipId: Int
    var company: String?
    var address: String?
    var address2: String?
    var address3: String?
    var county: String?
    var postcode: String?
    var country: String?
    var timezone: String?
    var primaryPhone: String?
    var fax: String?
    var email: String?
    var description: String?
    var texts: String?
    var newUserNotify: Int
    var newDriverNotify: Int
    var gsense: Int
    var invoicedMonthly: Int
    var vehicleGroups: List<VehicleGroup>? = null

    /**
     * The JSON goes to the Model constructor before any field is read. Keys read with !! are
     * required: if the helper yields null, for example when dealership_id is absent, construction
     * throws NullPointerException instead of leaving a non-null field unset.
     */
    constructor(json: JSONObject) : super(json) {
        id = json.getLongOrNull("id")!!
        // Defaults to true when the key is absent
        showMapSpeed = json.getBooleanOrNull("show_map_speed") ?: true
        dealershipId = json.getIntOrNull("dealership_id")!!
        company = json.getStringOrNull("company")
        address = json.getStringOrNull("address")
        address2 = json.getStringOrNull("address2")
        address3 = json.getStringOrNull("address3")
        county = json.getStringOrNull("county")
        postcode = json.getStringOrNull("postcode")
        country = json.getStringOrNull("country")
        timezone = json.getStringOrNull("timezone")
        primaryPhone = json.getStringOrNull("primary_phone")
        fax = json.getStringOrNull("fax")
        email = json.getStringOrNull("email")
        description = json.getStringOrNull("description")
        texts = json.getStringOrNull("texts")
        newUserNotify = json.getIntOrNull("new_user_notify")!!
        newDriverNotify = json.getIntOrNull("new_driver_notify")!!
        gsense = json.getIntOrNull("gsense")!!
        invoicedMonthly = json.getIntOrNull("invoiced_monthly")!!

        // Without a vehicle_groups array the list stays null rather than empty.
        val vehicleGroupsJsonArray = json.getJSONArrayOrNull("vehicle_groups")
        if (vehicleGroupsJsonArray != null) {
            // Each element is cast to JSONObject, so an array like [1] throws ClassCastException.
            // If toList returns null, vehicleGroups stays null as well.
            vehicleGroups = vehicleGroupsJsonArray.toList<Any>()?.map { VehicleGroup(it as JSONObject) }
        }
    }

    /**
     * Writes the same key names the constructor reads, so a parsed customer round-trips its scalar
     * fields. Vehicles and vehicleGroups are not included, and nullable strings pass to jsonOf as
     * null.
     */
    override fun toJSON(): JSONObject? {
        return jsonOf(
                "id" to id,
                "dealership_id" to dealershipId,
                "company" to company,
                "address" to address,
                "address2" to address2,
                "address3" to address3,
                "county" to county,
                "postcode" to postcode,
                "country" to country,
                "timezone" to timezone,
                "primary_phone" to primaryPhone,
                "fax" to fax,
                "email" to email,
                "description" to description,
                "texts" to texts,
                "new_user_notify" to newUserNotify,
                "new_driver_notify" to newDriverNotify,
                "gsense" to gsense,
                "invoiced_monthly" to invoicedMonthly,
                "show_map_speed" to showMapSpeed
        )
    }
}
