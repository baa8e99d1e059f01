/*
 * Holds one VTS tag record for kotlinx.serialization; every property has a default, so keys
 * missing from the input decode to an empty string or zero.
 */
package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class VTSTag : ModelV2 {
    /**
     * Read and written under the key vtsId, not id.
     */
    @SerialName("vtsId") var id: String = ""
    var privateKey: String = ""
    var hwId: String = ""
    var appId: String = ""
    var type: String = ""
    var workOrder: String = ""
    var dateManufactured: String = ""
    var dateCreated: String = ""
    var lowBatteryWarningSent: String = ""
    var lowBatteryWarningSuppressed: Int = 0
    var idUnitToVTSTag: Int = 0
    var unitId: Long = 0
    var pairedDate: String = ""
    var latestVtsEventId: Int = 0
}
