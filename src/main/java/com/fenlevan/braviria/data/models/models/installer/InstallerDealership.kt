/*
 * Serializable dealership reference whose id is read from the JSON key "dealership_id"; both
 * fields stay null when absent.
 */
package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class InstallerDealership(@SerialName("dealership_id") var id: Long? = null,
                          var company: String? = null) : ModelV2 {

    companion object {}

}
