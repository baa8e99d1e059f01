/*
 * Install progress reported by a tracker.
 */
package com.melratec.bluetooth.data

/**
 * Decoded by ordinal from a nibble, so values 14 and 15 give null.
 */
enum class InstallPhase {
    INSTALL_BEGIN,
    INSTALL_POWER_UP_DELAY,
    INSTALL_CHECK_GSM,
    INSTALL_CHECK_HELLO,
    INSTALL_HELLO_CONFIRMED,
    INSTALL_CHECK_INTERNAL_GPS,
    INSTALL_CHECK_EXTERNAL_GPS,
    INSTALL_CHECK_VTS,
    INSTALL_CHECK_REPORT,
    INSTALL_REPORT_CONFIRMED,
    INSTALL_CANCEL,
    INSTALL_OK,
    INSTALL_COMPLETED,
    INSTALL_IDLE
}
