/*
 * Holds one auxiliary option entry decoded with kotlinx.serialization. Each property has a
 * default, so a JSON object missing any key still decodes and leaves that property empty.
 */
package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class InstallerAuxOptions : ModelV2 {
    var type: List<String> = listOf()
    var name:String = ""
    /**
     * SerialName maps the snake_case JSON keys, such as status_high, onto these camelCase
     * properties.
     */
    @SerialName("status_high")
    var statusHigh:String = ""
    @SerialName("status_low")
    var statusLow:String = ""
    @SerialName("config_1")
    var config1: List<String> = listOf()
    @SerialName("config_2")
    var config2: List<String> = listOf()
    @SerialName("port_data")
    var portData: List<String> = listOf()
}
