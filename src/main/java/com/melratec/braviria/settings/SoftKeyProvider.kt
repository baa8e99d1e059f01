/*
 * Groups soft-key state: the stored Key, its flags and registration, stm100i beacon identifiers,
 * an RSSI threshold and phone identifiers.
 */
package com.melratec.braviria.settings

import com.fenlevan.braviria.data.models.models.Key

interface SoftKeyProvider {
    var softKey: Key?
    var softKeyEnabled: Boolean
    var softKeyRegistration: String?
    var softKeyNotifications: Boolean
    var softKeyDebug: Boolean
    var stm100iBeaconUnitId: Long?
    var stm100iBeaconUUID: String?
    var rssiThreshold: Int
    var phoneId: String?
    var oldPhoneId: Int?
}
