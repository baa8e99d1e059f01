/*
 * Request body for creating a customer; every field is nullable and defaults to null, so with
 * kotlinx Json's default encodeDefaults=false, unset fields are left out of the encoded output.
 */
package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class InstallerCreateCustomerRequest:ModelV2 {
    var name: String? = null
    var email: String? = null
    var brand: String? = null
    var phone: String? = null
    var password: String? = null
    /**
     * On the wire this is the snake_case key confirm_password, not the Kotlin property name.
     */
    @SerialName("confirm_password")
    var confirmPassword: String? = null

    /**
     * Boolean? lets null, meaning unset and omitted, differ from an explicit false.
     */
    @SerialName("notification_user_created")
    var notificationUserCreated: Boolean? = null

    @SerialName("notification_driver_created")
    var notificationDriverCreated: Boolean? = null

    var address: String? = null
    @SerialName("address_line_2")
    var addressLine2: String? = null

    @SerialName("address_line_3")
    var addressLine3: String? = null

    var county: String? = null
    var postcode: String? = null
    var country: String? = null
    var recaptcha: String? = null
}
