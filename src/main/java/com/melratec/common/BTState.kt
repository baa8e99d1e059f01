/*
 * Enumerates Bluetooth connection stages, from idle through searching and connecting to connected
 * and writing.
 */
package com.melratec.common

enum class BTState {
    IDLE, SEARCHING, CONNECTING, CONNECTED, WRITING
}
