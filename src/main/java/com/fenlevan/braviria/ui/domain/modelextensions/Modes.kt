/*
 * Lists the vehicle modes that Vehicle.activeModes can report for display.
 */
package com.fenlevan.braviria.ui.domain.modelextensions

enum class Modes {
    privacy, zeroSpeed, transport, garage, noAlerts
}
