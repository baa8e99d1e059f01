/*
 * Decoded key record for a unit, with each field read from the JSON key of the same name.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.Serializable

@Serializable
class Key : ModelV2 {
    var unitId: Long = 0
    var tagKey: String = ""
    var created: String = ""
    /**
     * Null, not false, when the input leaves pending out.
     */
    var pending: Boolean? = null
}
