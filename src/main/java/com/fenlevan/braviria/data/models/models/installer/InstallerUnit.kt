/*
 * A unit record whose fields are all null by default; mock() returns a new instance filled with
 * fixed sample values.
 */
package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.Serializable

@Serializable
class InstallerUnit : ModelV2 {
    var id: Long? = null
    var type: String? = null
    var inUse: Int? = null

    companion object {
        fun mock(): InstallerUnit {
            return InstallerUnit().apply {
                id = 123456789
                type = "STM100"
                inUse = 1
            }
        }
    }
}
