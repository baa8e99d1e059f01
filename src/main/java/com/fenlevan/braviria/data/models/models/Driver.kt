package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.AccountHolder
import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.models.serializers.DistanceUnitsSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The account used in driver mode, as the driver API sends it under "driver".
 */
@Serializable
class Driver : ModelV2, AccountHolder {
    /**
     * Defaults apply when a key is absent, so 0 and empty strings mean the value was not sent.
     */
    override var id: Long = 0

    @SerialName("first_name")
    override var firstName: String = ""

    @SerialName("last_name")
    override var lastName: String = ""

    override var email: String = ""

    @SerialName("mobile_phone")
    override var mobilePhone: String = ""

    override var timezone: String = ""

    /**
     * Decoded through DistanceUnitsSerializer; an absent key leaves MILES.
     */
    @SerialName("distance_units")
    @Serializable(with = DistanceUnitsSerializer::class)
    override var distanceUnits: User.DistanceUnits = User.DistanceUnits.MILES

    /**
     * Copied from the driver's vehicle, which carries it as privacy_mode_enabled.
     */
    @SerialName("privacy_mode_enabled")
    var privacyMode: Boolean? = null

    /**
     * An Int, unlike the Long ids; null when the key is absent.
     */
    @SerialName("vehicle_id")
    var vehicleId: Int? = null
}
