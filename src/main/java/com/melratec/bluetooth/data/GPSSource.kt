/*
 * Where a tracker gets its GPS data.
 */
package com.melratec.bluetooth.data

/**
 * Decoded by ordinal from a single payload bit.
 */
enum class GPSSource {
    INTERNAL, EXTERNAL
}
