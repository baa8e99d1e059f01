/*
 * Stores one BTDeviceSTM100 bound to a unit id as a serializable record, copying the device's
 * search string and MAC address.
 */
package com.fenlevan.braviria.ui.settings.softkey.data

import com.melratec.bluetooth.data.BTDeviceSTM100
import kotlinx.serialization.Serializable

@Serializable
class STM100SoftKey {
    var name: String? = null
    var macAddress: String? = null
    var unitId: Long? = null
    var enabled: Boolean = false

    /**
     * Records built here start enabled, while the field's own default is false.
     */
    constructor(btDevice: BTDeviceSTM100, unitId: Long) {
        name = btDevice.searchString
        macAddress = btDevice.macAddress
        this.unitId = unitId
        enabled = true
    }
}
