package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.Serializable

@Serializable
class InstallerUnit : ModelV2 {
    var id: Long? = null
    var type: String? = null
    var inUse: Int? = null
}
