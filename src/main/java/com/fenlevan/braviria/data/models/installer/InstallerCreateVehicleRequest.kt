package com.fenlevan.braviria.data.models.installer

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.util.valueOf
import org.json.JSONObject

/**
 * Request model built from a JSONObject that is also handed to Model. All properties are private
 * and are assigned only in init, so after construction they can be changed only from inside this
 * class.
 */
class InstallerCreateVehicleRequest(json: JSONObject) : Model(json) {

    /** ID of the Customer this vehicle belongs to */
    private var customerId: Int? = null

    /** Vehicle Registration Plate */
    private var registration: String? = null

    /** Vehicle VIN Number */
    private var vin: String? = null

    /** Make of the vehicle */
    private var make: String? = null

    /** Model of the vehicle */
    private var model: String? = null

    /** Color of the vehicle */
    private var color: String? = null

    /** Type of vehicle */
    private var type: String? = null

    /** Fuel Type of the vehicle */
    private var fuelType: String? = null

    /** ID of the tracking unit */
    private var unitId: Long? = null

    /** ID of the fitter */
    private var fitterId: Int? = null

    /** An alias for this tracker */
    private var alias: String? = null

    /** A description for this tracker */
    private var description: String? = null

    /** Average CO2 emissions */
    private var avgCO2: String? = null

    /** Average MPG */
    private var avgMpg: String? = null

    /** Is this an electric bike */
    private var electricBike: Boolean? = null

    /** Location of the unit on the Side of the vehicle */
    private var sideLocation: String? = null

    /** Location of the unit on the Top of the vehicle */
    private var topLocation: String? = null

    /** Mounting location of the unit */
    private var mountingLocation: String? = null

    /** Driver behaviour module */
    private var driverModule: Int? = null

    /** Driver behaviour options */
    private var driverOptions: Int? = null

    /** Type of auxiliary port 0 */
    private var aux0Type: String? = null

    /** Name of auxiliary port 0 */
    private var aux0Name: String? = null

    /** Status text to display for this auxiliary port when the input is high */
    private var aux0TextHigh: String? = null

    /** Status text to display for this auxiliary port when the input is low */
    private var aux0TextLow: String? = null

    /** Auxiliary port configuration 1 */
    private var aux0Config1: String? = null

    /** Auxiliary port configuration 2 */
    private var aux0Config2: String? = null

    /** Auxiliary port data */
    private var aux0PortData: String? = null

    /** Type of auxiliary port 1 */
    private var aux1Type: String? = null

    /** Name of auxiliary port 1 */
    private var aux1Name: String? = null

    /** Status text to display for this auxiliary port when the input is high */
    private var aux1TextHigh: String? = null

    /** Status text to display for this auxiliary port when the input is low */
    private var aux1TextLow: String? = null

    /** Auxiliary port configuration 1 */
    private var aux1Config1: String? = null

    /** Auxiliary port configuration 2 */
    private var aux1Config2: String? = null

    /** Auxiliary port data */
    private var aux1PortData: String? = null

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

}
