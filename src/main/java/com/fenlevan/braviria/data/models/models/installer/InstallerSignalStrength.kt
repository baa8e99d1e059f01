/*
 * Four optional strings for 3G and 4G readings, inside and outside, all null by default.
 */
package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.Serializable

@Serializable
class InstallerSignalStrength : ModelV2 {
    var inside3G: String? = null
    var inside4G: String? = null
    var outside3G: String? = null
    var outside4G: String? = null
}
