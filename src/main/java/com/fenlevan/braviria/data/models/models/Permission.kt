/*
 * Serializable permission record whose nullable fields default to null, so keys missing from
 * decoded input are left null.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.Serializable

@Serializable
class Permission : ModelV2 {
    var id: Int? = null
    var name: String? = null
    var description: String? = null
    var group: String? = null
    var type: String? = null
}
