/*
 * Describes a tracker known only by address, advertised name and RSSI. It implements `Tracker`
 * without parsing any payload, so `id` stays null unless it is set from outside.
 */
package com.melratec.bluetooth.data

import com.fenlevan.braviria.data.models.util.jsonOf
import com.melratec.bluetooth.BTDevice
import java.util.Date
import org.json.JSONObject

class BTDeviceSTM100(
    override var macAddress: String?,
    var deviceName: String,
    override var rssi: Int
) : Tracker, BTDevice {

    override var discovered: Long? = null

    override var id: Long? = null

    /**
     * Stored as a plain flag that nothing here sets.
     */
    override var installComplete: Boolean = false

    init {
        discovered = Date().time
    }

    override fun toJSONString(): String {
        return jsonOf(
            "address" to macAddress,
            "deviceName" to deviceName,
            "rssi" to rssi
        ).toString()
    }

    /**
     * Rebuilds from the three stored fields, and `discovered` is reset to now.
     */
    override fun fromJSONString(string: String): Tracker {
        val json = JSONObject(string)
        return BTDeviceSTM100(
            json.getString("address"),
            json.getString("deviceName"),
            json.getInt("rssi")
        )
    }

    override val searchString: String
        get() = name

    /**
     * Computed once from the constructor's `deviceName` and not updated later. For example,
     * "ABC_1234_X" gives "****1234 (STM100)".
     */
    private var name: String = "****" + Regex("_([0-9]+)_").find(deviceName)?.groups?.get(1)
        ?.value + " (STM100)"
}
