package com.fenlevan.braviria.data.models.installer

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.util.jsonOf
import org.json.JSONObject

/**
 * Request body for creating a vehicle from the installer flow. Every field is a nullable var
 * defaulting to null, so the object can be filled step by step and any field may still be null
 * when serialised.
 */
data class InstallerCreateVehicleRequest(
    var customerId: Int? = null,
    var registration: String? = null,
    var vin: String? = null,
    var make: String? = null,
    var model: String? = null,
    var color: String? = null,
    var type: String? = null,
    var fuelType: String? = null,
    var unitId: Long? = null,
    var fitterId: Int? = null,
    var alias: String? = null,
    var description: String? = null,
    var avgCO2: String? = null,
    var avgMpg: String? = null,
    var electricBike: Boolean? = null,
    var sideLocation: String? = null,
    var topLocation: String? = null,
    var mountingLocation: String? = null,
    var driverModule: Int? = null,
    var driverOptions: Int? = null,
    var aux0Type: String? = null,
    var aux0Name: String? = null,
    var aux0TextHigh: String? = null,
    var aux0TextLow: String? = null,
    var aux0Config1: String? = null,
    var aux0Config2: String? = null,
    var aux0PortData: String? = null,
    var aux1Type: String? = null,
    var aux1Name: String? = null,
    var aux1TextHigh: String? = null,
    var aux1TextLow: String? = null,
    var aux1Config1: String? = null,
    var aux1Config2: String? = null,
    var aux1PortData: String? = null,
) : Model() {
    /**
     * Each property is paired with its key and handed to jsonOf; how a null value is written, or
     * whether it is left out, depends on jsonOf.
     */
    override fun toJSON(): JSONObject {
        // Key names are the wire format and differ from some property names: color is sent as
        // "colour", avgCO2 as "co2", and the auxNTextHigh/Low fields as
        // "aux_N_status_text_high/low". Renaming a property must not change its key string here.
        return jsonOf(
            "customer_id" to customerId,
            "registration" to registration,
            "vin" to vin,
            "make" to make,
            "model" to model,
            "colour" to color,
            "type" to type,
            "fuel_type" to fuelType,
            "unit_id" to unitId,
            "fitter_id" to fitterId,
            "alias" to alias,
            "description" to description,
            "co2" to avgCO2,
            "avg_mpg" to avgMpg,
            "electric_bike" to electricBike,
            "side_location" to sideLocation,
            "top_location" to topLocation,
            "mounting_location" to mountingLocation,
            "driver_module" to driverModule,
            "driver_options" to driverOptions,
            "aux_0_type" to aux0Type,
            "aux_0_name" to aux0Name,
            "aux_0_status_text_high" to aux0TextHigh,
            "aux_0_status_text_low" to aux0TextLow,
            "aux_0_config_1" to aux0Config1,
            "aux_0_config_2" to aux0Config2,
            "aux_0_port_data" to aux0PortData,
            "aux_1_type" to aux1Type,
            "aux_1_name" to aux1Name,
            "aux_1_status_text_high" to aux1TextHigh,
            "aux_1_status_text_low" to aux1TextLow,
            "aux_1_config_1" to aux1Config1,
            "aux_1_config_2" to aux1Config2,
            "aux_1_port_data" to aux1PortData,
        )
    }
}
