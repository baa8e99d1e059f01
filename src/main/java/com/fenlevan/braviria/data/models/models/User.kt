package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.AccountHolder
import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.models.serializers.CustomerSerializer
import com.fenlevan.braviria.data.models.models.serializers.DistanceUnitsSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The logged-in account as the API sends it under "user"; absent keys keep the defaults here.
 */
@Serializable
class User : ModelV2, AccountHolder {
    /**
     * Stays 0 when the key is absent, as does customerId.
     */
    override var id: Long = 0

    @SerialName("customer_id")
    var customerId: Long = 0

    /**
     * The account type, e.g. "CustomerSuper".
     */
    var type: String? = null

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
    override var distanceUnits: DistanceUnits = DistanceUnits.MILES

    /**
     * Kept as a raw string, unlike distanceUnits; null when absent.
     */
    @SerialName("volume_units")
    var volumeUnits: String? = null

    /**
     * Sent inside a "data" envelope.
     */
    @Serializable(with = CustomerSerializer::class)
    var customer: Customer? = null

    /**
     * Permission ids granted to the account; absent in payloads that do not list them.
     */
    var permissions: List<Int>? = null

    /**
     * Read through DistanceUnitsSerializer, so payload values need not match these names.
     */
    enum class DistanceUnits {
        MILES,
        KMS
    }
}
