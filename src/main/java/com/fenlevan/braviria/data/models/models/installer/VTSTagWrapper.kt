/*
 * Models a payload that nests one VTSTag under the key vtsTag.
 */
package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class VTSTagWrapper : ModelV2 {
    /**
     * Stays null when that key is absent.
     */
    @SerialName("vtsTag") var tag: VTSTag? = null
}
