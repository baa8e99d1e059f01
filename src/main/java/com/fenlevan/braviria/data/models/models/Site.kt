/*
 * Serializable site record whose SerialName annotations map snake_case keys onto camelCase
 * properties; isInstaller reads the user type.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Site : ModelV2 {
    var service: String? = null
    var name: String? = null
    @SerialName("api_url") var apiUrl: String? = null
    /**
     * Decoded from the plain "url" key.
     */
    @SerialName("url") var webUrl: String? = null
    @SerialName("logo_url") var logoUrl: String? = null
    var brand: String? = null
    @SerialName("user_type") var userType: String?  = null

    /**
     * Case-sensitive, so null or any value besides "fitter" and "dealer" yields false.
     */
    fun isInstaller() = userType == "fitter" || userType == "dealer"
}
