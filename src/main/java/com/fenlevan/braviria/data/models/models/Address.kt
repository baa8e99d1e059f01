/*
 * Serializable model holding one nullable address string, serialized under the name formatted. It
 * is also a ModelV2.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Address : ModelV2 {
    @SerialName("formatted")
    var address: String? = null
}
