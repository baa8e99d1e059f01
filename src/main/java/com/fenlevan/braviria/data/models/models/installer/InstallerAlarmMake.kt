/*
 * Serializable alarm make holding an id, make name and slig; mock() returns an instance with only
 * the zero and empty defaults.
 */
package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.Serializable

@Serializable
class InstallerAlarmMake: ModelV2 {
    var id: Int = 0
    var make: String = ""
    var slig: String = ""

    companion object {
        fun mock(): InstallerAlarmMake = InstallerAlarmMake()
    }
}
