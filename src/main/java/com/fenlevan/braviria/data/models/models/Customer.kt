/*
 * Holds one customer record that kotlinx.serialization maps to and from snake_case JSON keys,
 * exposing its id through IdReferenceable and ModelV2.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.IdReferenceable
import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a key missing from the input decodes to 0, null or true instead
 * of failing.
 */
@Serializable
class Customer : ModelV2, IdReferenceable {
    override var id: Long = 0L
    @SerialName(value = "dealership_id") var dealershipId: Long = 0L
    var company: String? = null
    var address: String? = null
    var address2: String? = null
    var address3: String? = null
    var county: String? = null
    var postcode: String? = null
    var country: String? = null
    var timezone: String? = null
    @SerialName(value = "primary_phone") var primaryPhone: String? = null
    var fax: String? = null
    var email: String? = null
    var description: String? = null
    var texts: Int? = null
    @SerialName(value = "new_user_notify") var newUserNotify: Int = 0
    @SerialName(value = "new_driver_notify") var newDriverNotify: Int = 0
    /**
     * Unlike the integer flags, which default to 0, this flag defaults to true when the key is
     * absent.
     */
    @SerialName(value = "show_map_speed") var showMapSpeed: Boolean = true
    var gsense: Int = 0
    @SerialName(value = "invoiced_monthly") var invoicedMonthly: Int = 0
    /**
     * Each nested group decodes with VehicleGroup's own serializer, and the list stays null when
     * the key is absent.
     */
    @SerialName(value = "vehicle_groups") var vehicleGroups: List<VehicleGroup>? = null
}
