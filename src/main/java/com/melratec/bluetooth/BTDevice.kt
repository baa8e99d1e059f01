package com.melratec.bluetooth

/**
 * Anything the Bluetooth scan reports: a tracker or a key fob.
 */
interface BTDevice
