/*
 * Wraps a JSON object that describes a created customer. At construction, each key is read into a
 * typed property, and toJSON writes the same keys back out. The same object is also handed to the
 * Model constructor. The properties are mutable, so toJSON reflects any later edits rather than
 * the original JSON.
 */
package com.fenlevan.braviria.data.models.installer

import com.fenlevan.braviria.data.models.interfaces.IdReferenceable
import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.data.util.getBooleanOrNull
import com.fenlevan.braviria.data.util.getIntOrNull
import com.fenlevan.braviria.data.util.getLongOrNull
import com.fenlevan.braviria.data.util.getStringOrNull

import java.io.Serializable

import org.json.JSONObject

class InstallerCreateCustomerResult(json: JSONObject) : Model(json), Serializable, IdReferenceable {

    /**
     * id, dealershipId, newUserNotify and newDriverNotify use !!, so construction throws a
     * NullPointerException whenever the getter returns null for their key; every other field
     * simply stays null.
     */
    override var id = json.getLongOrNull("id")!!
    var dealershipId = json.getIntOrNull("dealership_id")!!
    var company = json.getStringOrNull("company")
    var address = json.getStringOrNull("address")
    var address2 = json.getStringOrNull("address2")
    var address3 = json.getStringOrNull("address3")
    var county = json.getStringOrNull("county")
    var postcode = json.getStringOrNull("postcode")
    var country = json.getStringOrNull("country")
    var timezone = json.getStringOrNull("timezone")
    var primaryPhone = json.getStringOrNull("primary_phone")
    var fax = json.getStringOrNull("fax")
    var email = json.getStringOrNull("email")
    var description = json.getStringOrNull("description")
    var texts = json.getStringOrNull("texts")
    var newUserNotify = json.getBooleanOrNull("new_user_notify")!!
    var newDriverNotify = json.getBooleanOrNull("new_driver_notify")!!
    /**
     * These three booleans stay nullable, unlike the two notify flags above, so toJSON passes any
     * null on to jsonOf unchanged.
     */
    var gsense = json.getBooleanOrNull("gsense")
    var invoicedMonthly = json.getBooleanOrNull("invoiced_monthly")
    var showMapSpeed = json.getBooleanOrNull("show_map_speed")

    /**
     * Each key matches the one its property was read from in the constructor, so the snake_case
     * names stay paired in both directions.
     */
    override fun toJSON(): JSONObject = jsonOf(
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
