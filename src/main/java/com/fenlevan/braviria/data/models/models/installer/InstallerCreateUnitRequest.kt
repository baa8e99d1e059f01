/*
 * Holds the JSON body for an installer's unit-creation request: the customer, fitter, vehicle and
 * unit IDs, driver settings, alarm and mounting details, and two auxiliary-input blocks. Every
 * property is a mutable nullable that starts as null, so callers set only the fields they have.
 */
package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class InstallerCreateUnitRequest : ModelV2 {

    /**
     * Each SerialName fixes the snake_case JSON key, so renaming a Kotlin property leaves the wire
     * format unchanged.
     */
    @SerialName("customer_id")
    var customerId: Long? = null

    @SerialName("fitter_id")
    var fitterId: Long? = null

    @SerialName("vehicle_id")
    var vehicleId: Long? = null

    @SerialName("unit_id")
    var unitId: Long? = null

    @SerialName("driver_module")
    var driverModule: Int? = null

    @SerialName("driver_options")
    var driverOptions: Int? = null


    @SerialName("alarm_fitted")
    var alarmFitted: Boolean? = null


    @SerialName("mounting_location")
    var mountingLocation: String? = null

    /**
     * This aux_0 block matches the aux_1 block key for key, differing only in the index.
     */
    @SerialName("aux_0_type")
    var aux0Type: String? = null

    @SerialName("aux_0_name")
    var aux0Name: String? = null

    /**
     * The property names leave out the "status" word that these JSON keys contain.
     */
    @SerialName("aux_0_status_text_high")
    var aux0TextHigh: String? = null

    @SerialName("aux_0_status_text_low")
    var aux0TextLow: String? = null

    @SerialName("aux_0_config_1")
    var aux0Config1: String? = null

    @SerialName("aux_0_config_2")
    var aux0Config2: String? = null

    @SerialName("aux_0_port_data")
    var aux0PortData: String? = null


    @SerialName("aux_1_type")
    var aux1Type: String? = null

    @SerialName("aux_1_name")
    var aux1Name: String? = null

    @SerialName("aux_1_status_text_high")
    var aux1TextHigh: String? = null

    @SerialName("aux_1_status_text_low")
    var aux1TextLow: String? = null

    @SerialName("aux_1_config_1")
    var aux1Config1: String? = null

    @SerialName("aux_1_config_2")
    var aux1Config2: String? = null

    @SerialName("aux_1_port_data")
    var aux1PortData: String? = null

}
