/*
 * Serializable model with optional registration, uuid and phone id strings for the soft-key
 * beacon.
 */
package com.fenlevan.braviria.ui.settings.softkeystm100.service

import com.fenlevan.braviria.data.models.interfaces.ModelV2

import kotlinx.serialization.Serializable

@Serializable
class STM100SoftKeyBeaconConfig: ModelV2 {
    var registration: String? = null
    var uuid: String? = null
    var phoneId: String? = null
}
