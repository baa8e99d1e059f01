/*
 * Holds bytes together with the service and characteristic UUIDs they are written to.
 */
package com.fenlevan.braviria.ui.settings.softkey.bluetooth.v2

import java.util.UUID

data class DataToWrite(var data: ByteArray, var service: UUID, var characteristic: UUID)
