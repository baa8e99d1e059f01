/*
 * Two vehicle modes; theOther maps each to the remaining one, e.g. garage to transport.
 */
package com.fenlevan.braviria.ui.vehicle.modes

enum class Mode {
    garage, transport;

    fun theOther() = if (this == garage) transport else garage
}
