/*
 * Serializable response holding an optional Key and the "phone_id" string; both stay null when
 * absent from the payload.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class KeyResponse : ModelV2 {
    var key: Key? = null

    @SerialName("phone_id")
    var phoneId: String? = null
}
