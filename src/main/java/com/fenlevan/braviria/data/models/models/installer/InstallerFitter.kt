/*
 * A fitter record whose dealership is decoded through a custom serializer.
 */
package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.models.serializers.InstallerDealershipSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class InstallerFitter : ModelV2 {
    /**
     * Stays 0 when the key is absent.
     */
    var id: Long = 0

    @SerialName("full_name")
    var fullName: String? = null

    @Serializable(with = InstallerDealershipSerializer::class)
    var dealership: InstallerDealership? = null
}
