/*
 * Turns a numeric Bluetooth status or disconnect reason into a readable label for log lines. Going
 * by the returned strings, codes below 0x80 carry controller (HCI) names and most codes from 0x80
 * up carry GATT names. A few entries give plain sentences instead, such as 0x13 for a disconnect
 * by the device.
 */
package com.fenlevan.braviria.ui.settings.softkey.bluetooth

class SoftKeyGattErrorCodes {
    companion object {
        /**
         * This is a stateless lookup. Every key is distinct, so case order does not matter. Any
         * unlisted code, negative values included, returns "Unknown error" instead of throwing.
         */
        fun message(code: Int): String {
            return when (code) {
                // A zero status gets a non-error label, so callers can log normal disconnects
                // through the same path.
                0x00 -> "Successful disconnection"
                0x01 -> "BLE_HCI_STATUS_CODE_UNKNOWN_BTLE_COMMAND"
                0x02 -> "BLE_HCI_STATUS_CODE_UNKNOWN_CONNECTION_IDENTIFIER"
                0x05 -> "BLE_HCI_AUTHENTICATION_FAILURE"
                0x06 -> "BLE_HCI_STATUS_CODE_PIN_OR_KEY_MISSING"
                0x07 -> "BLE_HCI_MEMORY_CAPACITY_EXCEEDED"
                0x08 -> "Connection timeout, device went out of range or already connected"
                0x0C -> "BLE_HCI_STATUS_CODE_COMMAND_DISALLOWED"
                0x1A -> "BLE_HCI_UNSUPPORTED_REMOTE_FEATURE"
                0x22 -> "BLE_HCI_STATUS_CODE_LMP_RESPONSE_TIMEOUT"
                0x24 -> "BLE_HCI_STATUS_CODE_LMP_PDU_NOT_ALLOWED"
                0x87 -> "GATT_ILLEGAL_PARAMETER"
                0x89 -> "GATT_AUTH_FAIL"
                0x1e -> "BLE_HCI_STATUS_CODE_INVALID_LMP_PARAMETERS"
                0x1f -> "BLE_HCI_STATUS_CODE_UNSPECIFIED_ERROR"
                0x12 -> "BLE_HCI_STATUS_CODE_INVALID_BTLE_COMMAND_PARAMETERS"
                0x13 -> "Disconnected by device"
                0x14 -> "BLE_HCI_REMOTE_DEV_TERMINATION_DUE_TO_LOW_RESOURCES"
                0x15 -> "BLE_HCI_REMOTE_DEV_TERMINATION_DUE_TO_POWER_OFF"
                0x16 -> "BLE_HCI_LOCAL_HOST_TERMINATED_CONNECTION"
                0x28 -> "BLE_HCI_INSTANT_PASSED"
                0x29 -> "BLE_HCI_PAIRING_WITH_UNIT_KEY_UNSUPPORTED"
                0x2a -> "BLE_HCI_DIFFERENT_TRANSACTION_COLLISION"
                0x3a -> "BLE_HCI_CONTROLLER_BUSY"
                0x3b -> "BLE_HCI_CONN_INTERVAL_UNACCEPTABLE"
                0x3c -> "BLE_HCI_DIRECTED_ADVERTISER_TIMEOUT"
                0x3d -> "BLE_HCI_CONN_TERMINATED_DUE_TO_MIC_FAILURE"
                0x3e -> "BLE_HCI_CONN_FAILED_TO_BE_ESTABLISHED"
                0x80 -> "GATT_NO_RESSOURCES"
                0x81 -> "GATT_INTERNAL_ERROR"
                0x82 -> "GATT_WRONG_STATE"
                0x83 -> "GATT_DB_FULL"
                0x84 -> "GATT_BUSY"
                0x85 -> "Device not found"
                else -> "Unknown error"
            }
        }
    }
}
