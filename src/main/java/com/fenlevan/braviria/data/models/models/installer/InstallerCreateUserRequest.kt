/*
 * Carries a customer id, name, phone, email and a postal address as a kotlinx-serializable object;
 * every field is nullable and starts as null, so callers set only what they have.
 */
package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class InstallerCreateUserRequest: ModelV2 {
    @SerialName("customer_id")
    var customerId: Long? = null
    @SerialName("first_name")
    var firstName: String? = null
    @SerialName("last_name")
    var lastName: String? = null
    /**
     * Without a SerialName, this and the other single-word properties use their Kotlin names as
     * JSON keys.
     */
    var phone: String? = null
    var email: String? = null
    var address: String? = null
    @SerialName("address_line_2")
    var addressLine2: String? = null
    @SerialName("address_line_3")
    var addressLine3: String? = null
    var county: String? = null
    var postcode: String? = null
    var country: String? = null
}
