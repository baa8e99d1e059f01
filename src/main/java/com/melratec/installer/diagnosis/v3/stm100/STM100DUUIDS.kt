/*
 * Holds the service and characteristic UUIDs. They are `var`, so reassigning one changes it for
 * every reader.
 */
package com.melratec.installer.diagnosis.v3.stm100

import java.util.UUID

class STM100DUUIDS {
    companion object {
        var writableServiceUUID: UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e")
        var writeCharacteristicUUID: UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e")
        var readCharacteristicUUID: UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e")
    }
}
