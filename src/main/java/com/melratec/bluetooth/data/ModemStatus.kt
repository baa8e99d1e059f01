/*
 * Cellular modem state reported by a tracker.
 */
package com.melratec.bluetooth.data

/**
 * Decoded by ordinal from a nibble, so values above 3 give null.
 */
enum class ModemStatus {
    REBOOTING,
    SEARCHING,
    REGISTERED,
    ONLINE
}
