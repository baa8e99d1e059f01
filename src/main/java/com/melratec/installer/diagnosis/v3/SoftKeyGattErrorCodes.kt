/*
 * Turns an integer status code reported by a GATT or HCI callback into a fixed label string. The
 * lookup is a single stateless `when` reached through the companion, so callers need no instance,
 * and any code not listed falls back to "Unknown error".
 */
package com.melratec.installer.diagnosis.v3

/**
 * Mappe les codes d'erreur GATT/HCI vers des messages lisibles.
 */
class SoftKeyGattErrorCodes {
    companion object {
        /**
         * Every branch is a distinct constant, so branch order has no effect; a negative or
         * unlisted value such as 200 returns "Unknown error".
         */
        fun message(code: Int): String = when(code){
            131 -> "GATT_DB_FULL"
            129 -> "GATT_INTERNAL_ERROR"
            137 -> "GATT_AUTH_FAIL"
            135 -> "GATT_ILLEGAL_PARAMETER"
            130 -> "GATT_WRONG_STATE"
            128 -> "GATT_NO_RESSOURCES"
            132 -> "GATT_BUSY"
            // Codes 8, 133, 0 and 19 get plain-language sentences, while the others return
            // constant-style names.
            8 -> "Connection timeout, device went out of range or already connected"
            133 -> "Device not found"
            62 -> "BLE_HCI_CONN_FAILED_TO_BE_ESTABLISHED"
            58 -> "BLE_HCI_CONTROLLER_BUSY"
            60 -> "BLE_HCI_DIRECTED_ADVERTISER_TIMEOUT"
            42 -> "BLE_HCI_DIFFERENT_TRANSACTION_COLLISION"
            61 -> "BLE_HCI_CONN_TERMINATED_DUE_TO_MIC_FAILURE"
            59 -> "BLE_HCI_CONN_INTERVAL_UNACCEPTABLE"
            40 -> "BLE_HCI_INSTANT_PASSED"
            34 -> "BLE_HCI_STATUS_CODE_LMP_RESPONSE_TIMEOUT"
            36 -> "BLE_HCI_STATUS_CODE_LMP_PDU_NOT_ALLOWED"
            31 -> "BLE_HCI_STATUS_CODE_UNSPECIFIED_ERROR"
            30 -> "BLE_HCI_STATUS_CODE_INVALID_LMP_PARAMETERS"
            26 -> "BLE_HCI_UNSUPPORTED_REMOTE_FEATURE"
            22 -> "BLE_HCI_LOCAL_HOST_TERMINATED_CONNECTION"
            21 -> "BLE_HCI_REMOTE_DEV_TERMINATION_DUE_TO_POWER_OFF"
            20 -> "BLE_HCI_REMOTE_DEV_TERMINATION_DUE_TO_LOW_RESOURCES"
            41 -> "BLE_HCI_PAIRING_WITH_UNIT_KEY_UNSUPPORTED"
            12 -> "BLE_HCI_STATUS_CODE_COMMAND_DISALLOWED"
            1 -> "BLE_HCI_STATUS_CODE_UNKNOWN_BTLE_COMMAND"
            // Zero means success, so here it is worded as a clean disconnection result rather than
            // an error.
            0 -> "Successful disconnection"
            7 -> "BLE_HCI_MEMORY_CAPACITY_EXCEEDED"
            6 -> "BLE_HCI_STATUS_CODE_PIN_OR_KEY_MISSING"
            5 -> "BLE_HCI_AUTHENTICATION_FAILURE"
            19 -> "Disconnected by device"
            2 -> "BLE_HCI_STATUS_CODE_UNKNOWN_CONNECTION_IDENTIFIER"
            18 -> "BLE_HCI_STATUS_CODE_INVALID_BTLE_COMMAND_PARAMETERS"
            else -> "Unknown error"
        }
    }
}
