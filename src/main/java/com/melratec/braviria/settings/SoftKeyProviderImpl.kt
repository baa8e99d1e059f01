/*
 * Backs every SoftKeyProvider property with a typed storage delegate; only rssiThreshold and
 * oldPhoneId pass explicit keys, the rest pass none.
 */
package com.melratec.braviria.settings

import com.fenlevan.braviria.data.models.models.Key
import com.melratec.braviria.storage.SettingsBoolean
import com.melratec.braviria.storage.SettingsInt
import com.melratec.braviria.storage.SettingsNullableInt
import com.melratec.braviria.storage.SettingsNullableLong
import com.melratec.braviria.storage.SettingsString
import com.melratec.braviria.storage.StorageProvider

class SoftKeyProviderImpl(storage: StorageProvider) : SoftKeyProvider {
    /**
     * SettingsKey is the one delegate here not imported from the storage package; its default is
     * null.
     */
    override var softKey: Key? by SettingsKey(storage, null)
    override var softKeyEnabled: Boolean by SettingsBoolean(storage, true)
    override var softKeyRegistration: String? by SettingsString(storage, null)
    override var softKeyNotifications: Boolean by SettingsBoolean(storage, true)
    override var softKeyDebug: Boolean by SettingsBoolean(storage, false)
    override var stm100iBeaconUnitId: Long? by SettingsNullableLong(storage, null)
    override var stm100iBeaconUUID: String? by SettingsString(storage, null)
    /**
     * Defaults to Int.MAX_VALUE rather than 0 when nothing is stored.
     */
    override var rssiThreshold: Int by SettingsInt(storage, Int.MAX_VALUE, "data.rssiThreshold")
    override var phoneId: String? by SettingsString(storage, null)
    /**
     * Int-typed and bound to data.phoneId, separate from the String phoneId above.
     */
    override var oldPhoneId: Int? by SettingsNullableInt(storage, null, "data.phoneId")
}
