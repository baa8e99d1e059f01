/*
 * Serializable holder for two state strings and two immobiliser flags, which default to empty and
 * false when absent from decoded data.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.Serializable

@Serializable
class VTS : ModelV2 {
    var vtsState: String = ""
    var immobiliserState: String = ""
    var hasImmobiliser: Boolean = false
    var hasProImmobiliser: Boolean = false

}
