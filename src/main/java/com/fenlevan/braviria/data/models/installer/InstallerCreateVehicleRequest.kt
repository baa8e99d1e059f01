package com.fenlevan.braviria.data.models.installer

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.data.models.util.valueOf
import org.json.JSONObject

/**
 * Request model built from a JSONObject that is also handed to Model. Every property is first
 * assigned in init and can be changed afterwards, step by step, before toJSON writes the body.
 */
class InstallerCreateVehicleRequest(json: JSONObject) : Model(json) {

    /** ID of the Customer this vehicle belongs to */
    var customerId: Int? = null

    /** Vehicle Registration Plate */
    var registration: String? = null

    /** Vehicle VIN Number */
    var vin: String? = null

    /** Make of the vehicle */
    var make: String? = null

    /** Model of the vehicle */
    var model: String? = null

    /** Color of the vehicle */
    var color: String? = null

    /** Type of vehicle */
    var type: String? = null

    /** Fuel Type of the vehicle */
    var fuelType: String? = null

    /** ID of the tracking unit */
    var unitId: Long? = null

    /** ID of the fitter */
    var fitterId: Int? = null

    /** An alias for this tracker */
    var alias: String? = null

    /** A description for this tracker */
    var description: String? = null

    /** Average CO2 emissions */
    var avgCO2: String? = null

    /** Average MPG */
    var avgMpg: String? = null

    /** Is this an electric bike */
    var electricBike: Boolean? = null

    /** Location of the unit on the Side of the vehicle */
    var sideLocation: String? = null

    /** Location of the unit on the Top of the vehicle */
    var topLocation: String? = null

    /** Mounting location of the unit */
    var mountingLocation: String? = null

    /** Driver behaviour module */
    var driverModule: Int? = null

    /** Driver behaviour options */
    var driverOptions: Int? = null

    /** Type of auxiliary port 0 */
    var aux0Type: String? = null

    /** Name of auxiliary port 0 */
    var aux0Name: String? = null

    /** Status text to display for this auxiliary port when the input is high */
    var aux0TextHigh: String? = null

    /** Status text to display for this auxiliary port when the input is low */
    var aux0TextLow: String? = null

    /** Auxiliary port configuration 1 */
    var aux0Config1: String? = null

    /** Auxiliary port configuration 2 */
    var aux0Config2: String? = null

    /** Auxiliary port data */
    var aux0PortData: String? = null

    /** Type of auxiliary port 1 */
    var aux1Type: String? = null

    /** Name of auxiliary port 1 */
    var aux1Name: String? = null

    /** Status text to display for this auxiliary port when the input is high */
    var aux1TextHigh: String? = null

    /** Status text to display for this auxiliary port when the input is low */
    var aux1TextLow: String? = null

    /** Auxiliary port configuration 1 */
    var aux1Config1: String? = null

    /** Auxiliary port configuration 2 */
    var aux1Config2: String? = null

    /** Auxiliary port data */
    var aux1PortData: String? = null

    /**
     * Each property is filled from its own key with no dependency on another, so the order of
     * these assignments does not matter. Every property starts as null, and whatever valueOf
     * returns replaces that null.
     */
    init {
        customerId = json.valueOf<Int>("customer_id")
        registration = json.valueOf<String>("registration")
        vin = json.valueOf<String>("vin")
        make = json.valueOf<String>("make")
        model = json.valueOf<String>("model")
        // The JSON key uses the British spelling "colour" while the property is named color, so
        // renaming either side must keep the key string as it is.
        color = json.valueOf<String>("colour")
        type = json.valueOf<String>("type")
        fuelType = json.valueOf<String>("fuel_type")
        // The unit ID is read as Long while the customer and fitter IDs are read as Int. Changing
        // this type argument changes how valueOf converts the stored number.
        unitId = json.valueOf<Long>("unit_id")
        fitterId = json.valueOf<Int>("fitter_id")
        alias = json.valueOf<String>("alias")
        description = json.valueOf<String>("description")
        // The key is "co2", not "avg_co2", even though the property holds the average CO2 figure.
        // The value is kept as a String, so no numeric parsing or units are applied here.
        avgCO2 = json.valueOf<String>("co2")
        avgMpg = json.valueOf<String>("avg_mpg")
        electricBike = json.valueOf<Boolean>("electric_bike")
        sideLocation = json.valueOf<String>("side_location")
        topLocation = json.valueOf<String>("top_location")
        mountingLocation = json.valueOf<String>("mounting_location")
        driverModule = json.valueOf<Int>("driver_module")
        driverOptions = json.valueOf<Int>("driver_options")

        // Aux 0
        aux0Type = json.valueOf<String>("aux_0_type")
        // Keys for port 0 follow the pattern "aux_0_<field>". Port 1 below uses the same suffixes
        // with "aux_1_", so any new port field has to be added to both blocks.
        aux0Name = json.valueOf<String>("aux_0_name")
        aux0TextHigh = json.valueOf<String>("aux_0_status_text_high")
        aux0TextLow = json.valueOf<String>("aux_0_status_text_low")
        aux0Config1 = json.valueOf<String>("aux_0_config_1")
        aux0Config2 = json.valueOf<String>("aux_0_config_2")
        aux0PortData = json.valueOf<String>("aux_0_port_data")

        // Aux 1
        aux1Type = json.valueOf<String>("aux_1_type")
        aux1Name = json.valueOf<String>("aux_1_name")
        aux1TextHigh = json.valueOf<String>("aux_1_status_text_high")
        aux1TextLow = json.valueOf<String>("aux_1_status_text_low")
        aux1Config1 = json.valueOf<String>("aux_1_config_1")
        aux1Config2 = json.valueOf<String>("aux_1_config_2")
        aux1PortData = json.valueOf<String>("aux_1_port_data")
    }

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
