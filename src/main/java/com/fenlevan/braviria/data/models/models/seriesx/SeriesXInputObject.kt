/*
 * Serializable record holding one input string, empty by default, under a numeric id.
 */
package com.fenlevan.braviria.data.models.models.seriesx

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.Serializable

@Serializable
class SeriesXInputObject : ModelV2 {
    var id: Long = 0
    var input: String = ""
}
