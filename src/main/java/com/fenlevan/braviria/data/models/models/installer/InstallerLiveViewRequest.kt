/*
 * Holds one live-view snapshot of an installed unit as a kotlinx.serialization model whose fields
 * all default to null. A key that is missing when decoding therefore leaves its field null rather
 * than failing. Snake_case keys are mapped by SerialName.
 */
package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class InstallerLiveViewRequest : ModelV2 {

    @SerialName("unit_id")
    var unitId: Long? = null

    /**
     * Without SerialName, the property name itself is the JSON key, so "discovered" is read and
     * written as-is.
     */
    var discovered: Long? = null

    var state: Int? = null

    @SerialName("install_phase")
    var installPhase: Int? = null
    var voltage: Double? = null

    @SerialName("internal_battery_ready")
    var internalBatteryReady: Boolean? = null

    var ignition: Boolean? = null

    var immobiliser: Boolean? = null

    @SerialName("modem_status")
    var modemStatus: Int? = null

    @SerialName("gps_fix")
    var gpsFix: Boolean? = null

    @SerialName("gps_source")
    var gpsSource: Boolean? = null

    @SerialName("signal_level")
    var signalLevel: Int? = null

    var hdop: Float? = null
    var satellites: Int? = null

    @SerialName("is_app")
    var isApp: Boolean? = null

    @SerialName("phone_signal_level")
    var phoneSignalLevel: Int? = null

    @SerialName("phone_gps_level")
    var phoneGpsLevel: Float? = null

    @SerialName("wrong_orientation")
    var wrongOrientation: Boolean? = null
    /**
     * Each element goes through InstallerLiveViewFOB's serializer, so that class must also be
     * Serializable for this to compile.
     */
    var fobs: List<InstallerLiveViewFOB>? = null
    var vin: String? = null
}
