/*
 * Event types for connection results, write outcomes, characteristic changes and signal strength,
 * all sharing one base type.
 */
package com.melratec.installer.diagnosis.v3.stm100

import android.bluetooth.BluetoothGattCharacteristic

open class BTDEvent {
    /**
     * Résultat d'une tentative de connexion/déconnexion.
     */
    data class BTEventConnection(val connected: Boolean, val errorCode: Int? = null) : BTDEvent()
    data class BTEventWrite(val success: Boolean) : BTDEvent()
    /**
     * The characteristic may be null; the changed bytes are carried separately in `value`.
     */
    data class BTEventCharChanged(val char: BluetoothGattCharacteristic?, val value: ByteArray) : BTDEvent()
    data class BTEventRSSI(val rssi: Int) : BTDEvent()
}
