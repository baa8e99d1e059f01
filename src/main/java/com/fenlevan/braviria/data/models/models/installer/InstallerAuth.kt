/*
 * Serializable holder for an optional auth token that stays null unless decoded or set; mock()
 * sets it to an empty string.
 */
package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.Serializable

@Serializable
class InstallerAuth: ModelV2 {
    var token: String? = null
    companion object {
        fun mock(): InstallerAuth {
            return InstallerAuth().apply {
                token = ""
            }
        }
    }
}
