/*
 * Holds one deserialized access right number and exposes its matching enum type.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UserAccessRight : ModelV2 {
    @SerialName("access_id")
    var id: Int = 0

    /**
     * Recomputed on each read; ids matching no entry give Unsupported rather than null.
     */
    val accessId: AccessRightType
        get() = AccessRightType.entries.find { it.int == id } ?: AccessRightType.Unsupported
}
